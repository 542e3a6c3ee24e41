package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.fetchPreviousEngagementStatsBlock(
    engagementStats: EngagementStats?
): EngagementStats? {
    // A null input returns null without a query. The rowId is passed as the lookup key.
    return engagementStatsDao.getPreviousRowId(engagementStats?.rowId ?: return null)
}
