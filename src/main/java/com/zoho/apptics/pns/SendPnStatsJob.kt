/*
 * Uploads pending push notification stats in one pass: it prunes old entries, loads recent
 * records, groups them by channel and flag, and posts each group as a pnstats array through
 * PnStatsManager.sendBatch. The syncJob mutex keeps passes from overlapping and is released in
 * finally on every exit.
 */
package com.zoho.apptics.pns

import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.runWithDb
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

internal class SendPnStatsJob(private val manager: PnStatsManager) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // tryLock does not suspend; if a pass is already running, this call reports a failure and
        // returns at once.
        if (!manager.syncJob.tryLock()) {
            AppticsComponent.listeners
            AppticsCoreUtils.notifyRegFailure()
            return
        }
        try {
            // Stats older than a week are dropped before syncing.
            val userStatsDataCal = Calendar.getInstance()
            // The cutoff is now minus seven days.
            userStatsDataCal.add(Calendar.DAY_OF_MONTH, -7)

            runWithDb(manager.appticsDBWrapper, PruneOldStatsBlock(userStatsDataCal, manager))

            val pendingRecords = runWithDb(manager.appticsDBWrapper, FetchRecentStatsQuery()) ?: return
            if (pendingRecords.isEmpty()) return

            // Records sharing both channel and flag become one request; channel 1 with flags true
            // and false gives two groups.
            val groupedByChannel = pendingRecords.groupBy { it.channel to it.flag }

            var batchesDone = 0
            for ((key, records) in groupedByChannel) {
                // The counter is incremented before the check, so with maxBatches 3 the fourth
                // group breaks the loop: five groups yield three requests.
                if (++batchesDone > manager.maxBatches) break
                val (channel, flag) = key

                val payloadArr = JSONArray()
                val sentRowIds = ArrayList<Int>()
                for (s in records) {
                    payloadArr.put(
                        JSONObject().apply {
                            put("notificationid", s.notificationId)
                            put("timestamp", s.timestamp)
                            put("status", s.status)
                        }
                    )
                    sentRowIds.add(s.rowId)
                }

                if (payloadArr.length() > 0) {
                    PnStatsManager.sendBatch(manager, sentRowIds, channel, flag, JSONObject().apply { put("pnstats", payloadArr) })
                }
            }
        } finally {
            manager.syncJob.unlock()
        }
    }
}
