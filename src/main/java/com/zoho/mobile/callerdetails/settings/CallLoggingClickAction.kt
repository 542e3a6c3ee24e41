/*
 * No-argument callback that asks the fragment to request the overlay permission, but only when
 * overlays cannot be drawn yet.
 */
package com.zoho.mobile.callerdetails.settings

class CallLoggingClickAction(
    private val fragment: CallsAndMessagesSettingsFragment
) : () -> Unit {
    override fun invoke() {
        if (!CallsAndMessagesSettingsFragment.canDrawOverlays()) {
            CallsAndMessagesSettingsFragment.requestOverlayPermission(fragment)
        }
    }
}
