/*
 * Returns the crash-stats groups as StatsKey values directly from the DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun getCrashGroups(db: AppticsDB): List<StatsKey> {
    return db.getCrashStatsDao().getCrashGroups()
}
