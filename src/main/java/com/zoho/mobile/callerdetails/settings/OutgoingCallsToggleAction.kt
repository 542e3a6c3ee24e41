/*
 * Handles the outgoing calls switch: it gives requestPermissionThen an OutgoingCallsAction for the
 * new state.
 */
package com.zoho.mobile.callerdetails.settings

class OutgoingCallsToggleAction(
    private val fragment: CallerIdSettingsFragment,
    private val isChecked: Boolean,
    private val onCheckChanged: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        fragment.requestPermissionThen(
            isChecked,
            OutgoingCallsAction(isChecked, fragment)
        )
        // Runs as soon as requestPermissionThen returns, not from inside OutgoingCallsAction.
        onCheckChanged.invoke(isChecked)
    }
}
