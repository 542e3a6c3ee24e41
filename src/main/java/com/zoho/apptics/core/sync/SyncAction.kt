/*
 * Runs one sync pass when canSync allows it. It fetches module updates, syncs engagements, pending
 * crashes and non-fatal exceptions, uploads logs, sends notification stats and syncs tracking
 * status, in that order. The pass counts as complete only when no engagements or exceptions remain
 * pending.
 */
package com.zoho.apptics.core.sync

import app.global.AppServices
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionSyncManager
import com.zoho.apptics.core.remotelogging.RemoteLogger
import com.zoho.apptics.pns.PnStatsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SyncAction(private val syncManager: SyncManager) {
    suspend operator fun invoke(): Boolean {
        // No step runs and false is returned when syncing is not allowed.
        if (!AppticsCoreUtils.canSync(AppServices.appContext)) {
            return false
        }

        syncManager.appticsModuleUpdates.fetchUpdates(false)

        // The casts to concrete types reach workerDispatcher; any other implementation of these
        // interfaces would throw here.
        with(syncManager.engagementManager as EngagementManager) {
            withContext(workerDispatcher) {
                engagementSync()
            }
        }

        with(syncManager.exceptionManager as ExceptionSyncManager) {
            withContext(workerDispatcher) {
                pendingCrashSync()
            }

            withContext(workerDispatcher) {
                nonFatalExceptionSync()
            }
        }


        (syncManager.logsManager as RemoteLogger).uploadLogs()

        (syncManager.notificationRegistrar as PnStatsManager).run {
            loadStatus()?.let {
                // This retry runs in a new IO scope that is not awaited, so it can outlive this
                // call and does not affect the result.
                CoroutineScope(Dispatchers.IO).launch {
                    retryNfStatusSync(it)
                }
            }

            withContext(workerDispatcher) {
                sendPnStatsJob()
            }
        }

        syncManager.deviceTrackingState.syncTrackingStatus()


        // Log upload and notification results play no part in this check.
        return !(syncManager.engagementManager.hasPendingEngagement()) && !(syncManager.exceptionManager.hasPendingExceptions())
    }
}
