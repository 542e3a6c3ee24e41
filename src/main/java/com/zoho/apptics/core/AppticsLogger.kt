package com.zoho.apptics.core

import android.util.Log

/**
 * The SDK's log points in its feedback screens carry no message: each logs the calling method at
 * verbose level when the "Apptics" tag is loggable.
 */
object AppticsLogger {
    fun log() {
        if (Log.isLoggable("Apptics", Log.VERBOSE)) {
            val caller = Throwable().stackTrace.getOrNull(1)
            Log.v("Apptics", "${caller?.className}.${caller?.methodName}:${caller?.lineNumber}")
        }
    }
}
