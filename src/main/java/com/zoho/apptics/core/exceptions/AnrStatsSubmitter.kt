/*
 * Builds, stores and uploads one ANR stats record while holding the reporter's mutex, so
 * submissions sharing that mutex run one after another. The builder and the upload both run on the
 * IO dispatcher. A null from the builder ends the call before any upload. After the upload, the
 * stored row is deleted on success or passed to ProcessedRowsUpdater on failure, and a failure
 * also schedules a stats sync.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.withDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class AnrStatsSubmitter constructor(
    private val reporter: AnrReporter,
    private val anrStatsJSONObject: JSONObject,
    private val timestamp: Long
) {

    suspend operator fun invoke() {
        reporter.mutex.withLock {
            val anrStats = withContext(Dispatchers.IO) {
                AnrStatsBuilder(reporter, timestamp, anrStatsJSONObject)()
            } ?: return


            // The upload takes an array, so the stored payload string is parsed back and wrapped
            // as a one-element JSON array.
            val payLoad = JSONArray().run {
                put(JSONObject(anrStats.payload))
            }
            val response = withContext(Dispatchers.IO) {
                AnrUploadCoroutine(
                    reporter,
                    anrStats.deviceRowId,
                    anrStats.userRowId,
                    payLoad
                )()
            }
            if (!response.success) {
                AppticsUtils.scheduleStatsSync()

                AppticsUtils.refreshRemoteFlag()


            }
            val listToUpdateDb = arrayListOf(anrStats.rowId)
            if (response.success) {
                withDatabase(reporter.database, ProcessedRowsDeleter(listToUpdateDb)::invoke)
            } else {
                withDatabase(reporter.database, ProcessedRowsUpdater(listToUpdateDb)::invoke)
            }
        }
    }
}
