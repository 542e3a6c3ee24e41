package com.zoho.apptics.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The per-session startup work: job is the collector started when a session begins, cancelled
 * when it ends; each new value of stateFlow starts the modules' startup again.
 */
class AppticsSessionState {
    var job: Job? = null
    val stateFlow = MutableStateFlow(0)

    /**
     * Asks the running session to start its modules again.
     */
    fun restart() {
        stateFlow.value = stateFlow.value + 1
    }
}
