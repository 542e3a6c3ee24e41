/*
 * Inserts one AnrStats row through the ANR stats DAO and returns the new row id as an Int.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal class AnrStatsInsertJob constructor(private val anrStats: AnrStats) : suspend (AppticsDB) -> Int {
    override suspend operator fun invoke(db: AppticsDB): Int {
        return db.getAnrStatsDao().insertAnrStats(anrStats).toInt()
    }

}
