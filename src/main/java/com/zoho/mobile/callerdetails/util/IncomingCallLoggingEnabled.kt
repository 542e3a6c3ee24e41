/*
 * Reads the incoming call logging preference on each call; an unset key yields false.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

        object IncomingCallLoggingEnabled : () -> Boolean {
            override fun invoke(): Boolean = CallLogPrefs.preferences.getBoolean("incomingCallLoggingPreference", false)
        }
