/*
 * Runs the notification-status sync for the persisted status's id on the manager's worker
 * dispatcher; the scope passed in is not used.
 */
package com.zoho.apptics.pns

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class NfStatusSyncLauncher(
    val manager: PnStatsManager,
    val persistedNfStatus: PersistedNfStatus
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = persistedNfStatus.nfId
        withContext(manager.workerDispatcher) {
            manager.syncNfStatus(id)
        }

    }


}
