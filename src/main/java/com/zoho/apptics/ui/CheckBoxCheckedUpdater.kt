/*
 * Invoked with a Boolean, sets the activity's piiCheckBox checked state to it.
 */
package com.zoho.apptics.ui

internal class CheckBoxCheckedUpdater(private val activity: com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        activity.piiCheckBox.isChecked = isChecked
    }
}
