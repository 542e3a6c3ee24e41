/*
 * Prunes engagement stats in two steps: first using the calendar's time in millis as the timestamp
 * cutoff, then using engagementManager.maxRows as the row limit.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

internal suspend fun AppticsDB.deleteOldEngagementStatsBlock(
    calendar: Calendar,
    engagementManager: EngagementManager
) {
    engagementStatsDao.deleteEngagementStatsWithLowTimestamp(calendar.timeInMillis)
    engagementStatsDao.deleteEngagementStatsWithLowRowIds(engagementManager.maxRows)
}
