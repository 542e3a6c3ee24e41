/*
 * Same check as the other isCallLogging wrappers: each call reads CallLogPrefs.isCallLogging().
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object CallLoggingAvailable : () -> Boolean {
    override fun invoke(): Boolean = CallLogPrefs.isCallLogging()
}
