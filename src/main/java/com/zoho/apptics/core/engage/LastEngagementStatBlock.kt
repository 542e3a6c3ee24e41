/*
 * Returns the row that the engagement-stats DAO's fetchLast query gives.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.fetchLastEngagementStat() = engagementStatsDao.fetchLast()
