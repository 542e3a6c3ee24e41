/*
 * Returns the SwitchCompat with id sw_logs_enable, found through the activity's findViewById on
 * each call.
 */
package com.zoho.apptics.ui

import androidx.appcompat.widget.SwitchCompat

internal class SwitchViewProvider(private val activity: com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity) : () -> SwitchCompat {
    override fun invoke(): SwitchCompat {
        return activity.findViewById(R.id.sw_logs_enable)
    }
}
