package com.zoho.zcaller.util

import calls.model.NetworkState
import kotlinx.coroutines.CompletableDeferred

/** The network check behind CallHelper.checkNetworkAsync: a CRM sync, answered with its outcome. */
object NetworkStateChecker {
    suspend fun check(): NetworkState {
        val outcome = CompletableDeferred<NetworkState>()
        CrmSyncCoroutine.runSync { outcome.complete(it) }
        return outcome.await()
    }
}
