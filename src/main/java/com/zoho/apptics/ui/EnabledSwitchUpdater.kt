/*
 * Sets the activity's logsTrackingSwitch checked state to the Boolean it is invoked with.
 */
package com.zoho.apptics.ui

internal class EnabledSwitchUpdater(private val activity: com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        activity.logsTrackingSwitch.isChecked = isEnabled
    }
}
