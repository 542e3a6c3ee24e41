/*
 * Marks the data as loaded before calling bindViews, so its close handling sees that state, and
 * then finishes the activity.
 */
package com.zoho.mobile.callerdetails.ui

class CloseActionLambda (
    private val activity: BaseCallDetailsActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.dataLoaded = true
        activity.bindViews()
        activity.finish()
    }
}
