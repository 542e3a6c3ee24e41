/*
 * Saves the follow-up switch state, passes the change to trackCallLogPreferenceChange with the
 * pair 17 and 18, then reports the state to the callback.
 */
package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class FollowUpPreferenceAction(
    private val isChecked: Boolean,
    private val fragment: CallLogSettingsFragment,
    private val onCheckChanged: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        CallLogPrefs.putBoolean2("followUpPreference", isChecked)
        CallLogSettingsFragment.trackCallLogPreferenceChange(fragment, isChecked, 17, 18)
        onCheckChanged(isChecked)
    }
}
