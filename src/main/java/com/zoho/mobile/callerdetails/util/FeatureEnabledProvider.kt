/*
 * Exposes CallLogPrefs.isCallLogging() as a function, read anew on every invoke.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object FeatureEnabledProvider : () -> Boolean {
    override fun invoke(): Boolean = CallLogPrefs.isCallLogging()
}
