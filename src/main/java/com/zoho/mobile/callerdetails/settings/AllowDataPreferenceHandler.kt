/*
 * Saves the allow-data-to-other-apps switch state, logs a turned-on or turned-off event for it,
 * then passes the new state to the caller's callback; the object itself is the two-argument
 * function the switch calls.
 */
package com.zoho.mobile.callerdetails.settings

import app.braralix.CallLogPrefs
import com.zoho.zcaller.util.CallHelper

object AllowDataPreferenceHandler : (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(isChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        CallLogPrefs.putBoolean2("allowDataToOtherAppsPreference", isChecked)
        // Phone number event types: 1 turned on, 2 turned off, 3 call apps changed, 4 message apps changed.
        val eventType = if (isChecked) 1 else 2
        val eventName = when (eventType) {
            1 -> "ALLOW_DATA_TO_OTHER_APPS_TURNED_ON"
            2 -> "ALLOW_DATA_TO_OTHER_APPS_TURNED_OFF"
            3 -> "PHONE_NUMBER_CALL_APPS_CHANGED"
            4 -> "PHONE_NUMBER_MESSAGES_APPS_CHANGED"
            else -> throw NullPointerException()
        }
        CallHelper.logWithData(eventName, null)
        // The callback runs only after the preference is saved and the event is logged.
        onCheckChanged(isChecked)
    }
}
