/*
 * Handles the scheduled-call-reminder switch. Turning it on needs the overlay permission; without
 * it, the permission is requested and the switch is forced off. Accepted values are stored, logged
 * and echoed back.
 */
package com.zoho.mobile.callerdetails.settings

import com.zoho.mobile.callerdetails.util.CallerEventTracker
import app.braralix.CallLogPrefs

class ScheduledCallReminderToggle(
    private val fragment: CallsAndMessagesSettingsFragment
) : (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(checked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        var allow = checked
        if (allow && !CallsAndMessagesSettingsFragment.canDrawOverlays()) {
            // Without the overlay permission the toggle is reset and nothing is stored.
            CallsAndMessagesSettingsFragment.requestOverlayPermission(fragment)
            allow = false
            onCheckChanged.invoke(allow)
            return
        }
        // This key matches the ActionSettingItem key in SettingsListComposable.
        CallLogPrefs.putBoolean("scheduledCallReminderPreference", allow)
        // Logs event 5 when enabled and event 6 when disabled.
        CallerEventTracker.logCallsAndMessagesEvent(if (allow) 5 else 6)
        onCheckChanged.invoke(allow)
    }
}
