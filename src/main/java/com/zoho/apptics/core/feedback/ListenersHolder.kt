package com.zoho.apptics.core.feedback

import android.util.Log

/**
 * Where the feedback upload reports what it does.
 */
internal object ListenersHolder {
    val logger = FeedbackLogger()

    class FeedbackLogger {
        fun error(tag: String, message: String) {
            Log.e(tag, message)
        }
    }
}
