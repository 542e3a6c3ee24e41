/*
 * Traces, then starts ModuleLaunchCoroutine in a new IO scope without waiting for it.
 */
package com.zoho.apptics.core

import com.zoho.apptics.common.ModuleLaunchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun startupCoroutine() {
    AppticsDebug.trace()
    // Because the scope is new, cancelling the caller leaves this job running.
    CoroutineScope(Dispatchers.IO).launch {
        ModuleLaunchCoroutine()
    }

}
