/*
 * Saves the incoming call logging choice captured at construction, then passes it with codes 3 and
 * 4 to trackCallLogPreferenceChange.
 */
package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

internal class IncomingCallLoggingToggleAction(
    private val isChecked: Boolean,
    private val fragment: CallLogSettingsFragment,
) : () -> Unit {
    override fun invoke() {
        CallLogPrefs.putBoolean("incomingCallLoggingPreference", isChecked)
        CallLogSettingsFragment.trackCallLogPreferenceChange(
            fragment,
            isChecked,
            3,
            4
        )
    }
}
