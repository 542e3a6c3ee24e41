/*
 * Returns CallLogPrefs.isShowCallerId() as a no-argument Boolean function object.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object CallLogEnabledFour : kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        return CallLogPrefs.isShowCallerId()
    }
}
