/*
 * Records a crash for later sending: saves the stat JSON as the last crash in preferences, then
 * either flags it untracked and returns null, or resolves device and user row ids and inserts a
 * CrashStats row, returning null if no device info exists after migration or the insert yields no
 * id.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.device.MigrateDeviceInfoCoroutine
import com.zoho.apptics.core.runDbQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal suspend fun mCrashStat(
    exceptionSyncManager: ExceptionSyncManager,
    statJson: JSONObject,
    forceAnonymous: Boolean = false
): CrashStats? {
    val crashStatsString = statJson.toString()

    AppticsUtils.automobileLogWithTag()
    // Saved before any tracking check, so it is kept even for untracked crashes.
    exceptionSyncManager.preferences.edit().putString("lastCrashInfo", crashStatsString).apply()

    /*
    If tracking is not enabled, mark the last crash as not tracked. Otherwise store in DB for sending in future.
     */
    if ((!exceptionSyncManager.appticsDeviceTracking.isTrackingEnabled() && !forceAnonymous) || AppticsUtils.isVersionArchived() || AppticsUtils.isErrorTrackingEnabled().not()) {
        AppticsUtils.automobileLogWithTag()
        // Tracking state is read again around the debug log
        exceptionSyncManager.appticsDeviceTracking.isTrackingEnabled()
        AppticsUtils.isVersionArchived()
        AppticsUtils.isErrorTrackingEnabled()
        AppticsUtils.automobileLogWithTag()
        // Reached when tracking is off without forceAnonymous, the version is archived, or error
        // tracking is disabled.
        exceptionSyncManager.preferences.edit().putBoolean("isLastCrashTracked", false).apply()
        return null
    }

    exceptionSyncManager.preferences.edit().putBoolean("isLastCrashTracked", true).apply()

    var deviceId = exceptionSyncManager.appticsDeviceManager.lastTrackingStatus

    // -1 means no cached device id; the migration coroutine is joined so its result can be read
    // right after.
    if (deviceId == -1) {
        val deviceEntity = exceptionSyncManager.appticsDeviceManager.fetchDeviceInfo()

        if(deviceEntity != null)
            deviceId = deviceEntity.rowId
        else {
            with(exceptionSyncManager.appticsDeviceManager){
                CoroutineScope(dispatcher).launch {
                    MigrateDeviceInfoCoroutine(this@with).invoke()
                }.join()
            }
            val retriedDeviceEntity = exceptionSyncManager.appticsDeviceManager.fetchDeviceInfo() ?: return null
            deviceId = retriedDeviceEntity.rowId
        }
    }

    var userId = exceptionSyncManager.appticsUserManager.userState.get()

    // An unknown user stays -1; unlike the device, this never aborts.
    if (userId == -1) {
        val user = exceptionSyncManager.appticsUserManager.getCurrentUserInfo()

        if (user == null)
            userId = -1
        else userId = user.rowId
    }

    val trackingStatus = exceptionSyncManager.appticsDeviceTracking.getTrackingStatus()

    // Status 4 or 6, or forceAnonymous, stores the crash with user id -1.
    val isAnonymous = (trackingStatus == 4
            || trackingStatus == 6)

    val finalUserId = when {
        isAnonymous -> -1
        forceAnonymous -> -1
        else -> userId
    }

    val crashStats = CrashStats(deviceId, finalUserId).also {
        it.payload = crashStatsString
        // Timestamp is the session start time, not the time of this call.
        it.timestamp = AppticsComponent.sessionStartTime
    }

    AppticsUtils.automobileLogWithTag()

    // A null row id aborts with null; otherwise the id is set on the returned stats.
    val rowId = runDbQuery(exceptionSyncManager.appticsDB, CrashRowIdQuery(crashStats)) ?: return null
    AppticsUtils.automobileLogWithTag()

    crashStats.rowId = rowId
    return crashStats
}
