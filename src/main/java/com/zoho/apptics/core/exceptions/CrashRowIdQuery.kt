/*
 * Looks up a crash's row id through crashStatsDao and returns that value narrowed with toInt.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal class CrashRowIdQuery(private val crash: CrashStats) : suspend (AppticsDB) -> Int {

    override suspend operator fun invoke(database: AppticsDB): Int = database.crashStatsDao.getCrashRowId(crash).toInt()
}
