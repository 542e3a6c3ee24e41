package com.zoho.mobile.callerdetails.settings

/**
 * Gets the new checked state and a callback, then runs FollowUpPreferenceAction with both.
 */
class CallLogCheckChangeHandler(private val fragment: CallLogSettingsFragment) :
    Function2<Boolean, (Boolean) -> Unit, Unit> {

    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        // Fails fast when the fragment is no longer attached
        fragment.requireContext()
        FollowUpPreferenceAction(isChecked, fragment, onCheckChanged).invoke()
    }
}
