package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class UnknownCallerIdToggleHandler(private val fragment: CallerIdSettingsFragment) : (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        // Fails when the fragment is no longer attached to a context.
        fragment.requireContext()
        // The preference is stored first, then applied, and only then is the caller told the new
        // checked state.
        CallLogPrefs.putBoolean("showUnknownCallerId", isChecked)
        CallerIdSettingsFragment.applyPreference(fragment, isChecked, 13, 14)
        onCheckChanged.invoke(isChecked)
    }
}
