package com.zoho.apptics.core

/**
 * The codes AppLifecycleManager sends to the modules' ActivityCodeListeners.
 */
object CodeEvent {
    const val Foreground = 1
    const val Background = 2

    /**
     * A crash ends the session the way going to the background does, so the modules flush what
     * they hold.
     */
    const val Flush = Background
}
