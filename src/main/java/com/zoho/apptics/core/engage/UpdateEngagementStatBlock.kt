/*
 * Settles one uploaded engagement row: a successful response deletes it by id, and any other
 * response calls setEngagementStatus on it instead.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.ApiResponse

internal suspend fun AppticsDB.updateEngagementStat(appticsResponse: ApiResponse, engagementRowId: Int){
    if (appticsResponse.isSuccess) {
      this.engagementStatsDao.delete(engagementRowId)
    } else {
        this.engagementStatsDao.setEngagementStatus(engagementRowId)
    }
}
