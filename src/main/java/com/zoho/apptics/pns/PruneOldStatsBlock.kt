package com.zoho.apptics.pns

import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

/**
 * Removes stats recorded before [cal], then prunes the remaining ones
 * using the manager's retry limit.
 */
internal class PruneOldStatsBlock(
    private val cal: Calendar,
    private val manager: PnStatsManager
) : suspend (AppticsDB) -> Unit {
    override suspend fun invoke(db: AppticsDB) {
        // Old stats are dropped first, so the count limit below applies only to stats newer than
        // the cutoff.
        db.getFlaggedStatsDao().dropForEvictedStats(cal.timeInMillis)
        db.getFlaggedStatsDao().pruneExpiredStats(maxStatEntries = manager.maxRetries)
    }
}
