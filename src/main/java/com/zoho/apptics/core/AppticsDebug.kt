package com.zoho.apptics.core

import android.util.Log

/**
 * Trace points of the SDK's background work; like AppticsLogger they log only the calling method,
 * at verbose level, when the "Apptics" tag is loggable.
 */
object AppticsDebug {
    fun trace() {
        if (Log.isLoggable("Apptics", Log.VERBOSE)) {
            val caller = Throwable().stackTrace.getOrNull(1)
            Log.v("Apptics", "${caller?.className}.${caller?.methodName}:${caller?.lineNumber}")
        }
    }
}
