/*
 * Returns the stored engagement stats count through the DAO as a suspend call.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.countEngagementStatsBlock() = engagementStatsDao.countEngagementStats()
