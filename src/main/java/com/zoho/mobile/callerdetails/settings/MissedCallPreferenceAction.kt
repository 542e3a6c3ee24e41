/*
 * Saves the missed-call logging switch state, passes the change to trackCallLogPreferenceChange
 * with the pair 7 and 8, then reports the new state to the callback.
 */
package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class MissedCallPreferenceAction(
    private val isChecked: Boolean,
    private val fragment: CallLogSettingsFragment,
    private val onCheckChanged: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        CallLogPrefs.putBoolean2("missedCallLoggingPreference", isChecked)
        CallLogSettingsFragment.trackCallLogPreferenceChange(fragment, isChecked, 7, 8)
        onCheckChanged(isChecked)
    }
}
