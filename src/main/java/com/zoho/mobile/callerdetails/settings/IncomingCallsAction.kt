/*
 * Saves the incoming calls choice under incomingCalls in CallLogPrefs, then calls applyPreference
 * with the pair 3, 4.
 */
package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class IncomingCallsAction(
    private val isChecked: Boolean,
    private val fragment: CallerIdSettingsFragment
) : () -> Unit {

    override fun invoke() {
        CallLogPrefs.putBoolean("incomingCalls", isChecked)
        fragment.applyPreference(isChecked, 3, 4)
    }
}
