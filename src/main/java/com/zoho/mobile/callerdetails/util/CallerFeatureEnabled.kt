/*
 * A no-argument Boolean function that defers to CallLogPrefs.isCallLogging() at call time.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object CallerFeatureEnabled : () -> Boolean {
    override fun invoke(): Boolean = CallLogPrefs.isCallLogging()
}
