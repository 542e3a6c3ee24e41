/*
 * Answers with CallLogPrefs.isCallLogging(), read fresh on each invoke.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object CallAndMessagesEnabled : () -> Boolean {
    override fun invoke(): Boolean = CallLogPrefs.isCallLogging()
}
