/*
 * Runs the stats sync that AppticsUtils.scheduleStatsSync enqueues. It takes the SyncManager from
 * AppServices.taskLazy and runs SyncAction on the IO dispatcher. A true result ends the work as
 * success, while false asks WorkManager to retry under the linear backoff set when the work was
 * scheduled.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.global.AppServices
import com.zoho.apptics.core.sync.SyncAction
import com.zoho.apptics.core.sync.SyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatsSyncWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A process started for this work alone may not have AppServices set up yet. The worker
        // then fills in the app context and SdkState.appState from its own context.
        if (!AppServices.isAppContextInitialized()) {
            AppServices.appContext = context
            SdkState.appState = AppticsCoreUtils.readAppState(context)
        }
        val syncManager = AppServices.taskLazy.value as SyncManager
        return withContext(Dispatchers.IO) {
            val done = SyncAction(syncManager).invoke()
            if (done) Result.success() else Result.retry()
        }
    }
}
