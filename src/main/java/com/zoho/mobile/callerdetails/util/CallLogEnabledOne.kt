/*
 * Singleton Boolean function that returns CallLogPrefs.isShowCallerId() each time it is invoked.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object CallLogEnabledOne : kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        return CallLogPrefs.isShowCallerId()
    }
}
