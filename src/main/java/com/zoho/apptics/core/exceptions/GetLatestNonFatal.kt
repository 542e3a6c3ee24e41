/*
 * Begins a group's non-fatal walk by passing 0 as the rowId to read after; findNonFatalStats
 * continues from there.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun getLatestNonFatal(db: AppticsDB, nonFatalGroup: StatsKey): NonFatalStats? {
    return db.getAnrStatsDao().getNextNonFatal(nonFatalGroup.deviceRowId,nonFatalGroup.userRowId,0) as NonFatalStats?
}
