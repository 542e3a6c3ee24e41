/*
 * No-argument Boolean function object that reads CallLogPrefs.isShowCallerId() on each call.
 */
package com.zoho.mobile.callerdetails.util

import app.braralix.CallLogPrefs

object CallLogEnabledTwo : kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        return CallLogPrefs.isShowCallerId()
    }
}
