package com.zoho.apptics.crash

import com.zoho.apptics.core.AppticsUtils

// React Native JavaScript exceptions are skipped
internal suspend fun reportCrash(throwable: Throwable) {
    try {
        try {
            // Without React Native the lookup throws ClassNotFoundException. That is ignored and
            // reporting continues.
            if (Class.forName("com.facebook.react.common.JavascriptException").isInstance(throwable)) return
        } catch (e: ClassNotFoundException) {
        }
        val reporter = AppticsCrashTracker.exceptionManagerLazy.value

        CrashReportBuilder.buildCrashJson(throwable).let {
            reporter.trySyncExceptions(it, CrashDefaults.enabled)
        }
    } catch (e: Exception) {
        return
    } catch (e: Error) {
        return
    }
    try {
        AppticsUtils.scheduleStatsSync()
    } catch (_: Exception) {
    } catch (_: Error) {
    }
}

/**
 * reportCrash as the block CrashReporter runs on the IO dispatcher; the second argument is the
 * caller's continuation slot and is not needed here.
 */
internal class CrashReportCoroutine(
    private val throwable: Throwable,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = reportCrash(throwable)
}
