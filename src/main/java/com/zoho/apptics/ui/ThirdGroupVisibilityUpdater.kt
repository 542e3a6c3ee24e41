package com.zoho.apptics.ui

/**
 * Takes View.VISIBLE, INVISIBLE or GONE and applies it to logsTrackingSwitch.
 */
internal class ThirdGroupVisibilityUpdater(private val activity: com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity) : (Int) -> Unit {
    override fun invoke(visibility: Int) {
        activity.logsTrackingSwitch.visibility = visibility
    }
}
