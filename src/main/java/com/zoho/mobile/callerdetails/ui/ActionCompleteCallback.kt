/*
 * Handles the string an action returns. When it is non-null, third-party setups pass it to the
 * activity's interactor and all others open follow-up actions. Either way, onComplete runs and the
 * activity finishes, even when the string is null.
 */
package com.zoho.mobile.callerdetails.ui

import com.zoho.mobile.callerdetails.util.PermissionUtils
import prefs.CallerPreferences

class ActionCompleteCallback(
    private val activity: BaseCallDetailsActivity,
    private val onComplete: (() -> Unit)?
) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        p1?.run {
            when {
                CallerPreferences.isThirdParty() -> activity.interactor.handleAction(activity, this)
                else -> PermissionUtils.afterActionCustomization.openFollowUpActions(this)
            }
        }
        onComplete?.invoke()
        activity.finish()
    }
}
