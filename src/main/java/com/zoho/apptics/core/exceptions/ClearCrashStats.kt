/*
 * Prunes stored crash stats using the manager's syncFailedThreshold, then records the calendar's
 * time as the last sync time and returns the same DAO to the caller.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsUtils
import java.util.Calendar

internal suspend fun ExceptionSyncManager.clearCrashStats(db: AppticsDB, cal: Calendar): CrashStatsDao {
    val crashStatsDao = db.getCrashStatsDao()
    crashStatsDao.run {
        deleteSyncedCrash(syncFailedThreshold)
        updateLastSyncedTime(cal.timeInMillis)
    }
    AppticsUtils.debugLog()
    return crashStatsDao
}
