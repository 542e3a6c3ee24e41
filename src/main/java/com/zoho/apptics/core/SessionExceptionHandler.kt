/*
 * Handles a reported exception in three steps, in this order: it flushes the lifecycle dispatcher,
 * stops the debug view's job and then clears the engagement state.
 */
package com.zoho.apptics.core

import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.engage.EngagementMarker
import com.zoho.apptics.core.exceptions.ExceptionReporter
import com.zoho.apptics.core.lifecycle.AppLifecycleManager

/**
 * The engagementManager passed in must be an EngagementManager, because report casts it and throws
 * ClassCastException otherwise.
 */
internal class SessionExceptionHandler (
    private val engagementManager: EngagementMarker,
    private val lifeCycleDispatcher: AppLifecycleManager,
    private val debugViewImpl: AppticsSessionState,
): ExceptionReporter {
    override suspend fun report(event: Throwable) {
        lifeCycleDispatcher.notifyEvent(CodeEvent.Flush)
        AppticsDebug.trace()
        // Stop the debug view's running job before clearing the engagement state.
        debugViewImpl.job?.cancel()
        debugViewImpl.job = null
        (engagementManager as EngagementManager).clearEngagement()
    }
}
