/*
 * Stores the user's tracking consent as an integer in SharedPreferences, derives the crash and
 * usage flags from it, and reports changes to the server. Setting a status saves it, marks it
 * dirty and, if a push manager is attached, starts a push-stats sync in the background.
 * syncTrackingStatus later sends the stored status to the updateconsent endpoint, but only when it
 * is dirty and the network is up. It clears the dirty flag only if the server accepted the request
 * and the status did not change meanwhile. Many aliases expose the same stored value under other
 * names.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import app.global.AppServices
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.network.RequestBuilder
import com.zoho.apptics.pns.PnStatsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import com.zoho.apptics.core.network.executeRequest

internal class DeviceTrackingState(
    internal val context: Context,
    internal val preferences: SharedPreferences,
    internal val appticsDB: AppticsDbHolder
) {

    /**
     * Stays null until assigned from outside; while it is null, setTrackingStatus stops after
     * saving and skips the push-stats sync.
     */
    internal var pushManager: PnStatsManager? = null
    /**
     * Guards syncTrackingStatus only; a caller that finds it held returns at once instead of
     * waiting.
     */
    private val mutex = Mutex()


    /**
     * -2 is returned when nothing is stored. It matches neither isCrashTracked nor isUsageTracked,
     * so both are false.
     */
    internal var trackingStatus: Int
        /**
         * The explicit JVM names keep this getter and setter from clashing with the
         * getTrackingStatus() and setTrackingStatus(Int) functions declared below.
         */
        @JvmName("trackingStatusValue")
        get() = preferences.getInt("deviceTrackingStatus", -2)
        @JvmName("assignTrackingStatus")
        set(value) = setTrackingStatus(value)

    /**
     * Returns `true` if the stored tracking status is 1, 3, 4 or 6: crashes are tracked.
     * Otherwise returns `false`.
     */
    val isCrashTracked: Boolean
        get() {
            // Example: status 3 gives crash tracking only, while 2 or 5 gives neither here.
            return trackingStatus.let {
                it == 4 || it == 1 ||
                        it == 6 || it == 3
            }
        }

    /**
     * Returns `true` if the stored tracking status is 1, 2, 4 or 5: usage is tracked.
     * Otherwise returns `false`.
     */
    val isUsageTracked: Boolean
        get() {
            // 1 and 4 satisfy both this and isCrashTracked.
            return trackingStatus.let {
                // Example: status 2 or 5 gives usage only, and 3 or 6 gives crash only.
                it == 4 || it == 1 ||
                        it == 5 || it == 2
            }
        }

    // The stored status and its tests under the names the SDK's callers use.
    internal fun getTrackingStatus(): Int = trackingStatus
    internal fun getStatus(): Int = trackingStatus
    internal fun currentStatus(): Int = trackingStatus
    internal fun trackingMode(): Int = trackingStatus
    internal fun update(status: Int) = setTrackingStatus(status)
    internal val sharedPreferences: SharedPreferences
        get() = preferences

    /**
     * Renamed so that the property getter does not clash with the isTrackingEnabled() function of
     * the same JVM signature.
     */
    @get:JvmName("trackingEnabledValue")
    val isTrackingEnabled: Boolean
        get() = isCrashTracked

    fun isTrackingEnabled(): Boolean = isCrashTracked

    /**
     * The tracking level the consent screen reads and sets: the stored status.
     */
    internal var trackingLevel: Int
        get() = trackingStatus
        set(value) = setTrackingStatus(value)

    internal fun setTrackingStatus(status: Int) {
        // Compares against the stored value before any folding. Example: with 1 stored and mode 0,
        // setting 4 passes this check, stores 1 again and still marks the status dirty.
        if (trackingStatus == status) return
        // AppticsComponent.trackingMode is read on every call, so the same input can be stored
        // differently as that mode changes.
        val afterNfVersion = AppticsComponent.trackingMode == 0
        var newStatus = status
        // Statuses 4, 5 and 6 are stored as 1, 2 and 3 in this mode.
        if (afterNfVersion) {
            when (newStatus) {
                4 -> newStatus = 1
                5 -> newStatus = 2
                6 -> newStatus = 3
            }
        }

        preferences.edit().putInt("deviceTrackingStatus", newStatus).apply()
        // This flag is what syncTrackingStatus checks; it stays true until a matching status is
        // confirmed by the server.
        preferences.edit().putBoolean("isTrackingStatusDirty", true).apply()
        val manager = pushManager ?: return
        // When loadStatus returns null nothing is synced. Otherwise the sync runs in a new IO
        // scope that is not tied to the caller, and this method returns without waiting for it.
        manager.loadStatus()?.let { pnStatus ->
            CoroutineScope(Dispatchers.IO).launch {
                manager.syncStatus(pnStatus)
            }
        }
    }

    internal suspend fun syncTrackingStatus() {
        // Returns before the try block, so unlock in finally only runs for a caller that did
        // acquire the lock.
        if (!mutex.tryLock()) return
        try {
            // If either check fails nothing is sent and the flag stays set for a later call.
            if (preferences.getBoolean("isTrackingStatusDirty", false) && AppticsCoreUtils.isNetworkAvailable(context)) {
                withContext(Dispatchers.IO) {
                    val deviceInfo = AppticsCoreUtils.withAppticsDb(appticsDB) {
                        it.getDeviceInfoDao().fetch()
                    } ?: return@withContext
                    // Captured once, so the value that is sent and the value checked after the
                    // response are the same.
                    val sentStatus = trackingStatus
                    val appticsNetwork = AppServices.network
                    val response = appticsNetwork.sendRequest(deviceInfo.id, -1) { network, token, info, _ ->
                        val requestConfig = token.let { deviceToken ->
                            RequestBuilder("/sdk/v1/${AppticsCoreUtils.getPortalId()}/${AppticsCoreUtils.getProjectId()}/device/updateconsent").apply {
                                // The bearer token and info come from sendRequest's callback, not
                                // from this class.
                                headers = hashMapOf(
                                    "Authorization" to "Bearer $deviceToken",
                                    "mapid" to info.mapId
                                ).apply { put("apid", info.apid) }

                                queryParams = hashMapOf(
                                    "appversionid" to info.appVersionId,
                                    "frameworkid" to info.frameworkId
                                ).apply {
                                    put("deviceid", info.deviceId)
                                    // Sends the status read before the request is made.
                                    put("devicestatus", sentStatus.toString())
                                }
                            }

                        }.build()
                        executeRequest(network, useApi = false, requestConfig)
                    }

                    // If the status changed during the request, the flag stays set so the next
                    // sync sends the new value. Example: 1 is sent, the user switches to 3
                    // mid-request, and the flag stays true.
                    if (response.success && trackingStatus == sentStatus)
                        preferences.edit().putBoolean("isTrackingStatusDirty", false).apply()
                }
            }
        } finally {
            // Also runs when the request throws, so a failure never leaves later syncs locked out.
            mutex.unlock()
        }
    }
}
