/*
 * Reads the outgoingCalls preference flag, returning false when it was never stored.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object OutgoingCallsEnabledProvider: () -> Boolean {
    override fun invoke(): Boolean = CallLogPrefs.getPreferences().getBoolean("outgoingCalls", false)
}
