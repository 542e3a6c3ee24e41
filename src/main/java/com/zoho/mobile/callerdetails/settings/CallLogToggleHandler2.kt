/*
 * Runs a CallLogPromptAction with the new state and callback, after requireContext confirms the
 * fragment is attached.
 */
package com.zoho.mobile.callerdetails.settings

class CallLogToggleHandler2(private val fragment: CallLogSettingsFragment) :
    (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        fragment.requireContext()
        CallLogPromptAction(isChecked, fragment, onCheckChanged).invoke()
    }
}
