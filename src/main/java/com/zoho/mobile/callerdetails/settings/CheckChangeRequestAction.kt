package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs

internal class CheckChangeRequestAction(
    private val fragment: CallLogSettingsFragment,
) : (Boolean, (Boolean) -> Unit) -> Unit {
    /**
     * The permission request and the saved preference run only if onPrefToggle invokes the
     * trailing block. onCheckChanged runs once requestPermissionThen returns, whether or not its
     * block has run.
     */
    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        val context = fragment.requireContext()

        fragment.callLogCustomization
            .onPrefToggle(context, isChecked, onCheckChanged) {
                fragment.requestPermissionThen(isChecked) {
                    CallLogPrefs.putBoolean("callLoggingPreference", isChecked)
                    CallLogSettingsFragment.trackCallLogPreferenceChange(fragment, isChecked, 1, 2)
                }
                onCheckChanged(isChecked)
            }
    }
}
