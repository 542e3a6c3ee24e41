package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class OutgoingCallLoggingToggleHandler(private val fragment: CallLogSettingsFragment) :
    (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        fragment.requireContext()
        // Turning it on asks for the call permissions first; the preference is stored and tracked
        // (events 5 and 6) once they are granted.
        fragment.requestPermissionThen(isChecked) {
            CallLogPrefs.putBoolean2("outgoingCallLoggingPreference", isChecked)
            CallLogSettingsFragment.trackCallLogPreferenceChange(fragment, isChecked, 5, 6)
        }
        onCheckChanged(isChecked)
    }
}
