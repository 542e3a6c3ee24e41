/*
 * Uploads stored engagement stats one row at a time under a lock shared by every caller of this
 * function. If tracking is off or another sync holds the lock, it refreshes the remote flag and
 * returns without sending. Otherwise it deletes rows older than a week and takes the row from
 * fetchLastEngagementStat. It then steps to earlier rows through
 * fetchPreviousEngagementStatsBlock. Each response settles its row and updates the sync-time and
 * blocked preferences. The loop stops after batchSize rows, after one row when onlyLastSession is
 * set, or on response code 5.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsUtils
import java.util.Calendar

internal suspend fun EngagementManager.syncEngagementStats(onlyLastSession: Boolean) {
    val sharedPreference = sharedPreferences
    // The server's engagement flag and the device's consent to usage tracking.
    val isEngagementTrackingEnabled =
        sharedPreference.getBoolean("engagement_tracking_status", true) && deviceTrackingState.isUsageTracked
    if (!isEngagementTrackingEnabled) {
        AppticsUtils.refreshRemoteFlag()
        return
    }
    // tryLock does not wait, so a second call made while a sync is running returns at once instead
    // of queueing behind it.
    if (!semaphore.tryLock()) {
        AppticsUtils.refreshRemoteFlag()
        return
    }
    try {
        // The cutoff is the current time minus seven days, so a run on the 10th passes the 3rd at
        // the same clock time to the delete step.
        val deleteStartDay = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
        AppticsCoreUtils.withDatabase(dbHolder) {
            deleteOldEngagementStatsBlock(deleteStartDay, this@syncEngagementStats)
        }
        var lastEngagement =
            AppticsCoreUtils.withDatabase(dbHolder) { fetchLastEngagementStat() }
        var batchCount = 0
        // No more than batchSize rows are sent per call; if batchSize is 0, only the pruning runs.
        while (lastEngagement != null && batchCount < batchSize) {
            AppticsUtils.refreshRemoteFlag()
            val syncResponse = syncEngagementStat(
                engagementStat = lastEngagement.payload,
                sessionID = lastEngagement.deviceRowId,
                timeStamp = lastEngagement.timeStamp,
                status = lastEngagement.userRowId
            )
            // A sent row is deleted; a failed one stays, its failure counted, for a later sync.
            val engagementRowId = lastEngagement.rowId
            AppticsCoreUtils.withDatabase(dbHolder) { updateEngagementStat(syncResponse, engagementRowId) }

            // Every response except code 3 stamps the sync time, including responses that are not
            // successes.
            if (syncResponse.responseCode != 3) {
                sharedPreference.edit()
                    .putLong("lastEngagementSyncedTime", System.currentTimeMillis()).apply()
            }

            // Code 5 sets the blocked flag and ends the batch, while any other code clears it, so
            // the next non-5 response unblocks sync.
            if (syncResponse.responseCode == 5) {
                sharedPreference.edit().putBoolean("isEngagementSyncBlocked", true).apply()
                break
            } else {
                sharedPreference.edit().putBoolean("isEngagementSyncBlocked", false).apply()
            }

            batchCount++
            if (onlyLastSession) {
                break
            }
            lastEngagement = AppticsCoreUtils.withDatabase(context = dbHolder) {
                fetchPreviousEngagementStatsBlock(lastEngagement)
            }
        }
    } finally {
        // The unlock sits in finally so that a throwing database or network call cannot leave the
        // lock held. The early returns above happen before the lock is taken.
        semaphore.unlock()
    }
}
