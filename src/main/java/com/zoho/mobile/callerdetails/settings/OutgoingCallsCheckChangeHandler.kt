package com.zoho.mobile.callerdetails.settings

/**
 * Handler for the outgoing calls switch. It passes the same arguments to
 * OutgoingCallsToggleAction.
 */
internal class OutgoingCallsCheckChangeHandler(private val fragment: CallerIdSettingsFragment) :
    Function2<Boolean, (Boolean) -> Unit, Unit> {

    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        // Fails fast when the fragment is no longer attached
        fragment.requireContext()
        OutgoingCallsToggleAction(fragment, isChecked, onCheckChanged).invoke()
    }
}
