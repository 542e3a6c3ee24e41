/*
 * Saves the outgoing calls choice under outgoingCalls in CallLogPrefs, then calls applyPreference
 * with the pair 5, 6.
 */
package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class OutgoingCallsAction(
    private val isChecked: Boolean,
    private val fragment: CallerIdSettingsFragment
) : () -> Unit {

    override fun invoke() {
        CallLogPrefs.putBoolean("outgoingCalls", isChecked)
        fragment.applyPreference(isChecked, 5, 6)
    }
}
