/*
 * Returns the non-fatal groups as StatsKey values, read through getAnrStatsDao.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun getNonFatalGroups(db: AppticsDB): List<StatsKey> {
    return db.getAnrStatsDao().getNonFatalGroup()
}
