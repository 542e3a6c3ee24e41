/*
 * Returns the stored outgoing call logging preference, defaulting to false when absent.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object OutgoingCallLoggingEnabled : () -> Boolean {
    override fun invoke(): Boolean {
        return CallLogPrefs.preferences.getBoolean("outgoingCallLoggingPreference", false)
    }
}
