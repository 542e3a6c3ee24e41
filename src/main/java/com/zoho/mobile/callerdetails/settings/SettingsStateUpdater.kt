/*
 * Sets fragment.ready to true only when hasPermission is false and the feature is enabled; a null
 * input throws at the !! operator.
 */
package com.zoho.mobile.callerdetails.settings

class SettingsStateUpdater(
    private val fragment: BaseCallerIdSettingsFragment
) : (Boolean?) -> Unit {
    override fun invoke(hasPermission: Boolean?) {
        fragment.ready.setValue(!hasPermission!! && fragment.isFeatureEnabled())
    }
}
