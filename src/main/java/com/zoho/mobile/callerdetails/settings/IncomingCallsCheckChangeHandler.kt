package com.zoho.mobile.callerdetails.settings

/**
 * Handler for the incoming calls switch. It passes the same arguments to
 * IncomingCallsToggleAction.
 */
internal class IncomingCallsCheckChangeHandler(private val fragment: CallerIdSettingsFragment) :
    Function2<Boolean, (Boolean) -> Unit, Unit> {

    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        // Fails fast when the fragment is no longer attached
        fragment.requireContext()
        IncomingCallsToggleAction(fragment, isChecked, onCheckChanged).invoke()
    }
}
