/*
 * Emits Unit to the collector every fifteen seconds, starting after an initial fifteen-second
 * wait, until cancelled.
 */
package com.zoho.apptics.core

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.seconds

internal suspend fun delayedEmitCoroutine(engagementStateLatch: FlowCollector<Unit>) {
    delay(15.seconds)
    // delay also throws CancellationException, so either check ends the loop.
    while (currentCoroutineContext().isActive) {
        engagementStateLatch.emit(Unit)
        delay(15.seconds)
    }
}
