package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class PhoneBookToggleHandler(private val fragment: CallerIdSettingsFragment) : (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        // Fails when the fragment is no longer attached to a context.
        fragment.requireContext()
        // The preference is stored before the fragment applies it and before the caller hears the
        // new state.
        CallLogPrefs.putBoolean("showCallerIdForPhoneBookContacts", isChecked)
        CallerIdSettingsFragment.applyPreference(fragment, isChecked, 9, 10)
        onCheckChanged.invoke(isChecked)
    }
}
