package com.zoho.apptics.core.lifecycle

/**
 * The activity events that AppLifecycleManager passes to ActivityLifecycleListener as codes.
 */
enum class ActivityLifecycleEvent(val code: Int) {
    RESUME(1),
    PAUSED(2),
    UNKNOWN(0);

    companion object {
        fun of(code: Int): ActivityLifecycleEvent = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
