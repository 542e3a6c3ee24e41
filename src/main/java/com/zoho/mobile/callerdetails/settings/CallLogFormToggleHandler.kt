/*
 * Acts as the call-log settings fragment's handler for the form switch, taking the new checked
 * state and a callback that updates the switch.
 */
package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

class CallLogFormToggleHandler(private val fragment: CallLogSettingsFragment) :
    (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        // requireContext throws when the fragment is detached, so nothing is saved or tracked
        // then.
        fragment.requireContext()
        // Saved, tracked (events 9 and 10), then the switch is told.
        CallLogPrefs.putBoolean2("callLogFormPreference", isChecked)
        CallLogSettingsFragment.trackCallLogPreferenceChange(fragment, isChecked, 9, 10)
        onCheckChanged(isChecked)
    }
}
