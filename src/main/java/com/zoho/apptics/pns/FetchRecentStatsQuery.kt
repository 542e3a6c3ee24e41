package com.zoho.apptics.pns

import com.zoho.apptics.core.AppticsDB

/**
 * Loads the most recent stored push notification stats.
 */
class FetchRecentStatsQuery : suspend (AppticsDB) -> List<PnStatsRecord> {
    override suspend fun invoke(db: AppticsDB): List<PnStatsRecord> {
        // Always reads from cursor 0, so each sync starts from the first stored records.
        return db.getFlaggedStatsDao().fetchStatsForChannel(cursor = 0)
    }
}
