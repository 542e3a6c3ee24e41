package com.zoho.zcaller.util

import android.content.Context
import model.LogClass
import model.LogThread

/**
 * Writes one tagged entry to the debug log file that CallHelper keeps in the cache directory,
 * e.g. "[DIAL][MAIN_ACTIVITY] 12345 (source: DIAL)".
 */
object DebugLogger {

    fun writeDebugLog(context: Context, message: String, thread: LogThread, logClass: LogClass, source: Any?) {
        CallHelper.writeDebugLog("[${thread.name}][${logClass.name}] $message (source: $source)")
    }
}
