/*
 * Applies the visibility value it is invoked with to the activity's usageDetailsSwitch.
 */
package com.zoho.apptics.ui

internal class SecondGroupVisibilityUpdater(private val activity: com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity) : (Int) -> Unit {
    override fun invoke(visibility: Int) {
        activity.usageDetailsSwitch.visibility = visibility
    }
}
