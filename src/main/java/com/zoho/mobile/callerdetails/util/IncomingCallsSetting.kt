/*
 * Returns the stored incomingCalls preference on each call, false when the key is absent.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object IncomingCallsSetting : kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        return CallLogPrefs.preferences.getBoolean("incomingCalls", false)
    }
}
