/*
 * True when either the outgoingCalls or the incomingCalls preference is set; a missing key counts
 * as false.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object CallsEnabledSetting : kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        return CallLogPrefs.preferences.getBoolean("outgoingCalls", false) || CallLogPrefs.preferences.getBoolean("incomingCalls", false)
    }
}
