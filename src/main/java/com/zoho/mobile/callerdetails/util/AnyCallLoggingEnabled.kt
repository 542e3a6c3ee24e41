/*
 * Reports true when either the incoming or the outgoing call logging preference is set; a missing
 * key counts as false.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object AnyCallLoggingEnabled : () -> Boolean {
    override fun invoke(): Boolean {
        return CallLogPrefs.preferences.getBoolean("incomingCallLoggingPreference", false) || CallLogPrefs.preferences.getBoolean("outgoingCallLoggingPreference", false)
    }
}
