package com.zoho.mobile.callerdetails.settings

/**
 * Handler for the caller ID switch. It passes the same arguments to CallerIdToggleAction.
 */
internal class CallerIdCheckChangeHandler(private val fragment: CallerIdSettingsFragment) :
    Function2<Boolean, (Boolean) -> Unit, Unit> {

    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        // Fails fast when the fragment is no longer attached
        fragment.requireContext()
        CallerIdToggleAction(fragment, isChecked, onCheckChanged).invoke()
    }
}
