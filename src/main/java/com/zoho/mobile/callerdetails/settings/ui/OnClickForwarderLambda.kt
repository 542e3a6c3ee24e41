/*
 * No-argument callback that runs the wrapped item's onClick each time it is invoked.
 */
package com.zoho.mobile.callerdetails.settings.ui

class OnClickForwarderLambda(
    private val this_onClick: SettingsItemImpl
) : Function0<Unit> {
    override fun invoke() {
        this_onClick.onClick()
    }
}
