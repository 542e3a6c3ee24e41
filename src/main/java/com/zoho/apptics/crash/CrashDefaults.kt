package com.zoho.apptics.crash

/**
 * The crash module's shared parts: the crash reporter and the foreground tracker, each made on
 * first use.
 */
object CrashDefaults {
    val reporterLazy: Lazy<CrashReporter> = lazy(CrashCallbackProvider)
    val handlerLazy: Lazy<ForegroundTracker> = lazy(ForegroundTrackerProvider)

    val crashReporter: CrashReporter
        get() = reporterLazy.value
    val foregroundTracker: ForegroundTracker
        get() = handlerLazy.value

    /**
     * Starts false until the foreground tracker sets it.
     */
    @JvmField
    var enabled: Boolean = false
}
