/*
 * Looks up the Group with id group3 through the activity's findViewById each time it is invoked.
 */
package com.zoho.apptics.ui

import androidx.constraintlayout.widget.Group

internal class ThirdGroupViewProvider(private val activity: com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity) : () -> Group {
    override fun invoke(): Group {
        return activity.findViewById(R.id.group3)
    }
}
