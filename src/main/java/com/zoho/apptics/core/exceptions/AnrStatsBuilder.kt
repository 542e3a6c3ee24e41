/*
 * Builds an ANR stats record from a JSON payload and stores it, returning the stored record or
 * null. It returns null when device tracking is off, the version is archived, error tracking is
 * disabled, no device row id is found, or withDatabase yields nothing. The device and user row ids
 * come from the reporter's managers. The record is written through AnrStatsInsertJob and gets its
 * new row id back.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.withDatabase
import org.json.JSONObject

internal class AnrStatsBuilder constructor(
    private val reporter: AnrReporter,
    private val timestamp: Long,
    private val anrStatsJSONObject: JSONObject
) {

    suspend operator fun invoke(): AnrStats? {

        if (!reporter.deviceTrackingState.isTrackingEnabled() ||
            AppticsUtils.isVersionArchived()
            || !AppticsUtils.isErrorTrackingEnabled()
        ) {
            AppticsUtils.refreshRemoteFlag()


            reporter.deviceTrackingState.isTrackingEnabled()
            AppticsUtils.isVersionArchived()
            AppticsUtils.isErrorTrackingEnabled()
            AppticsUtils.refreshRemoteFlag()
            return null
        }

        // A lastTrackingStatus of -1 triggers fetchDeviceInfo; any other value is used as the
        // device row id as it stands.
        val deviceRowId =
            with(reporter.deviceManager) { if (lastTrackingStatus == -1) fetchDeviceInfo()?.rowId else lastTrackingStatus }
                ?: return null
        val userRowId =
            with(reporter.userManager) { userState.get().let { if (it == -1) getCurrentUserInfo()?.rowId ?: -1 else it } }.run {
                val status = reporter.deviceTrackingState.getStatus()
                // No user row id is attached for tracking statuses 4 and 6
                if (status == 4 || status == 6) -1 else this
            }
        val anrStats = AnrStats(timestamp, deviceRowId, userRowId)
        anrStats.payload = anrStatsJSONObject.toString()
        anrStats.syncTime = AppticsComponent.sessionStartTime

        // Only a non-null result from withDatabase reaches this block, and that result becomes the
        // record's rowId.
        return withDatabase(reporter.database, AnrStatsInsertJob(anrStats)::invoke)?.run {
            AppticsUtils.refreshRemoteFlag()


            anrStats.rowId = this
            anrStats
        }
    }
}
