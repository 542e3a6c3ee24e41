package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class CallLogPromptAction(
    private val isChecked: Boolean,
    private val fragment: CallLogSettingsFragment,
    private val onCheckChanged: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Saved first, then tracked (events 13 and 14), then the switch is told, as the missed
        // call and follow-up actions do.
        CallLogPrefs.putBoolean2("callLogPromptPreference", isChecked)
        CallLogSettingsFragment.trackCallLogPreferenceChange(fragment, isChecked, 13, 14)
        onCheckChanged(isChecked)
    }
}
