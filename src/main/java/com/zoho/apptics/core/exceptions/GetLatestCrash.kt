/*
 * Begins a group's crash walk by passing 0 as the rowId to read after; findCrashStats continues
 * from there.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun getLatestCrash(db: AppticsDB, crashGroup: StatsKey): CrashStats? {
    return db.getCrashStatsDao().getNextCrash(crashGroup.deviceRowId, crashGroup.userRowId, 0) as CrashStats?
}
