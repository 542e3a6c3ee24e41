/*
 * Traces, then calls startupCoroutine for every value collected from the session state's
 * stateFlow.
 */
package com.zoho.apptics.core

import kotlinx.coroutines.flow.collectLatest

internal suspend fun debugViewCollectorCoroutine(debugView: AppticsSessionState) {
    AppticsDebug.trace()
    debugView.stateFlow.collectLatest {
        startupCoroutine()
    }
}
