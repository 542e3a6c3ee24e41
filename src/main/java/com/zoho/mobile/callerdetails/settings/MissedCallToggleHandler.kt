/*
 * Runs a MissedCallPreferenceAction with the new state and callback, after requireContext confirms
 * the fragment is attached.
 */
package com.zoho.mobile.callerdetails.settings

class MissedCallToggleHandler(private val fragment: CallLogSettingsFragment) :
    (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        fragment.requireContext()
        MissedCallPreferenceAction(isChecked, fragment, onCheckChanged).invoke()
    }
}
