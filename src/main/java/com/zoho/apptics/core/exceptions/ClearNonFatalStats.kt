/*
 * Prunes non-fatal stats, which are read through getAnrStatsDao, using syncFailedThreshold, then
 * records the calendar's time as the last sync time and returns that DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsUtils
import java.util.Calendar

internal suspend fun ExceptionSyncManager.clearNonFatalStats(db: AppticsDB, cal: Calendar): NonFatalStatsDao {
    val nonFatalStatsDao = db.getAnrStatsDao()
    nonFatalStatsDao.run {
        deleteSyncedNonFatal(syncFailedThreshold)
        updateLastSyncedTime(cal.timeInMillis)

    }
    AppticsUtils.debugLog()
    return nonFatalStatsDao
}
