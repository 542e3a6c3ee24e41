package com.zoho.mobile.callerdetails.settings

class IncomingCallLoggingToggleHandler(private val fragment: CallLogSettingsFragment) :
    (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        fragment.requireContext()
        // Turning it on asks for the call permissions first; the preference is stored once they
        // are granted, as for the single call-logging toggle.
        fragment.requestPermissionThen(isChecked, IncomingCallLoggingToggleAction(isChecked, fragment))
        onCheckChanged(isChecked)
    }
}
