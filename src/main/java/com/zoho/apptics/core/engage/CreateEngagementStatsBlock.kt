package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsUtils
import org.json.JSONObject

internal suspend fun EngagementManager.createEngagementStatsBlock(
        state: Int,
        payload: JSONObject
    ) {
        // A -1 tracking status triggers a device lookup; if that lookup yields no row, the
        // function returns without storing any stats.
        val deviceRowId =
            with(deviceManager) { lastTrackingStatus.let { if (it == -1) fetchDeviceInfo()?.id ?: return else it } }
        // A -1 user state falls back to the row id from getCurrentUserInfo(), or to -1 when that
        // returns null.
        val userId =
            with(userManager) { userState.get().let { if (it == -1) getCurrentUserInfo()?.rowId ?: -1 else it } }
        // Tracking states 4 and 5 store no user id
        val engagementStats = EngagementStats(
            deviceRowId,
            if (state == 4 || state == 5) -1 else userId
        ).apply {
            this.payload = payload.toString()
            // Rows are stamped with the session start time, not the insert time.
            this.timeStamp = AppticsComponent.sessionStartTime
        }

        AppticsUtils.devLog()
        AppticsCoreUtils.withDatabase(appticsDb) { engagementStatsDao.addEngagementStats(engagementStats) }
        AppticsUtils.devLog()
    }
