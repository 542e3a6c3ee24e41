/*
 * Returns CallLogPrefs.isMissedCallLogging() each time it is invoked, with nothing cached.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object CallHistoryEnabled : () -> Boolean {
    override fun invoke(): Boolean = CallLogPrefs.isMissedCallLogging()
}
