/*
 * Saves one crash stat and, when allowed, sends it alone, then clears the rows the response
 * covers; the save, the upload and the row deletion run in that order, the first two on the IO
 * dispatcher.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class CrashStatSendJob(
    private val exceptionManager: ExceptionSyncManager,
    private val statJson: JSONObject,
    private val forceAnonymous: Boolean,
    private val attemptDelivery: Boolean,
    private val isTimedDelivery: Boolean
) {
    suspend operator fun invoke() {
        // A null result means nothing was saved, so there is nothing to send.
        val savedStat = withContext(Dispatchers.IO) {
            exceptionManager.saveCrashStat(statJson, forceAnonymous)
        } ?: return

        // Only a timed delivery that was not asked to deliver stops here and leaves the stat
        // stored; an untimed job sends whatever attemptDelivery says.
        if (!attemptDelivery && isTimedDelivery) return

        AppticsUtils.refreshRemoteFlag()
        val processedRowIds = arrayListOf(savedStat.rowId)

        val batch = JSONArray().apply {
            put(JSONObject(savedStat.payload))
        }

        val networkResponse = withContext(Dispatchers.IO) {
            CrashStatsFetcher(
                isTimedDelivery, exceptionManager,
                deviceRowId = savedStat.deviceRowId, userRowId = savedStat.userRowId,
                ExceptionType.CRASH, batch
            ).fetch()
        }

        AppticsCoreUtils.withDatabase(exceptionManager.appticsDB) { db ->
            ProcessedRowsDeleteJob(networkResponse, processedRowIds).invoke(db)
        }
    }
}
