/*
 * Saves the caller ID choice under showCallerId in CallLogPrefs, then calls applyPreference with
 * the pair 1, 2.
 */
package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class ShowCallerIdAction(
    private val isChecked: Boolean,
    private val fragment: CallerIdSettingsFragment
) : () -> Unit {

    override fun invoke() {
        CallLogPrefs.putBoolean("showCallerId", isChecked)
        fragment.applyPreference(isChecked, 1, 2)
    }
}
