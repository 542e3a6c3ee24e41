package diagnostics

import android.util.Log

/**
 * Trace points of the SDK's update fetch: each logs the calling method at verbose level when the
 * "Apptics" tag is loggable.
 */
object DebugLog {
    fun trace() {
        if (Log.isLoggable("Apptics", Log.VERBOSE)) {
            val caller = Throwable().stackTrace.getOrNull(1)
            Log.v("Apptics", "${caller?.className}.${caller?.methodName}:${caller?.lineNumber}")
        }
    }
}
