/*
 * Applies the visibility value it is invoked with to the activity's crashDetailsSwitch.
 */
package com.zoho.apptics.ui

internal class FirstGroupVisibilityUpdater(private val activity: com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity) : (Int) -> Unit {
    override fun invoke(visibility: Int) {
        activity.crashDetailsSwitch.visibility = visibility
    }
}
