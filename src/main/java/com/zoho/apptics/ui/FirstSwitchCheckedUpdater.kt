/*
 * Sets the activity's crashTrackingSwitch checked state to the Boolean it is invoked with.
 */
package com.zoho.apptics.ui

internal class FirstSwitchCheckedUpdater(private val activity: com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        activity.crashTrackingSwitch.isChecked = isChecked
    }
}
