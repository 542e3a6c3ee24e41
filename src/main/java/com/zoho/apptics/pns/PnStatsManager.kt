/*
 * Coordinates delivery of push notification stats and the persisted notification status, and
 * registers itself as the push manager of the device tracking state when constructed. The sync,
 * retry and stats-send entry points each open a coroutine scope and pass this manager to a
 * separate runner object, which reads the fields below. sendBatch posts one batch and then applies
 * the response to the sent database rows.
 */
package com.zoho.apptics.pns

import kotlinx.coroutines.coroutineScope
import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.device.DeviceTrackingState
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkRequestManager
import com.zoho.apptics.core.runWithDb
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject

// ─────────────────────────────────────────────────────────────────────────────
//  OWNER MANAGER — implements PnsTrackable
// ─────────────────────────────────────────────────────────────────────────────

internal class PnStatsManager(
    val context: Context,
    val preferences: SharedPreferences,
    val appticsDBWrapper: AppticsDbHolder,
    val appticsDeviceManager: DeviceInfoRepository,
    val appticsDeviceTrackingState: DeviceTrackingState,
    val appticsAuthProtocol: NetworkRequestManager,
) : PnsTrackable {
    val workerDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Passed to PruneOldStatsBlock as its stored entry limit.
     */
    val maxRetries: Int = 3
    /**
     * Caps how many channel and flag groups one SendPnStatsJob pass sends.
     */
    val maxBatches: Int = 3
    val sendJob: Mutex = Mutex()
    /**
     * SendPnStatsJob takes this with tryLock so that only one stats pass runs at a time.
     */
    val syncJob: Mutex = Mutex()

    override fun loadStatus(): PersistedNfStatus? {
        preferences.getString(PNS_STATUS_KEY, null)
            ?.let { raw ->
                try {
                    // Expects the keys nfId, type and isDirty; a missing key, a wrong value type
                    // or a type name with no matching PnsTrackingMode throws and lands in the
                    // catch.
                    val json = JSONObject(raw)
                    return PersistedNfStatus(
                        json.getString("nfId"),
                        PnsTrackingMode.valueOf(json.getString("type")),
                        json.getBoolean("isDirty"),
                    )
                } catch (e: Exception) {
                    // A malformed stored status is treated as absent.
                }
            }
        // Reached when nothing is stored under the key or parsing failed.
        return null
    }

    /**
     * Sends the push registration again for this status (its token, under the current tracking
     * mode).
     */
    suspend fun syncStatus(status: PersistedNfStatus) = coroutineScope { NfStatusSyncLauncher(this@PnStatsManager, status).invoke(this) }

    suspend fun retryNfStatusSync(status: PersistedNfStatus) = coroutineScope { NfStatusSyncRetry(this@PnStatsManager, status).invoke(this) }

    suspend fun sendPnStatsJob() = coroutineScope { SendPnStatsJob(this@PnStatsManager).invoke(this) }

    init {
        appticsDeviceTrackingState.pushManager = this
    }

    companion object {
        private const val PNS_STATUS_KEY = "nf_status"

        suspend fun sendBatch(
            manager: PnStatsManager,
            rowIds: ArrayList<Int>,
            channel: Int,
            flag: Boolean,
            payload: JSONObject,
        ): ApiResponse {
            if (!manager.context.isConnected()) {
                // When offline, the call returns before the row update, so those rows stay
                // untouched.
                return ApiResponse(null).apply { success = false; statusCode = 4 }
            }
            // Any thrown error other than cancellation becomes a failed response with status 4, so
            // the row update below still runs.
            val result = runCatching {
                manager.appticsAuthProtocol.sendRequest(channel, -1, ChannelAddStatsCall(payload, manager, flag))
            }.getOrElse {
                // Rethrowing cancellation lets the caller's coroutine stop instead of recording a
                // failure.
                if (it is CancellationException) throw it
                AppticsComponent.listeners
                AppticsCoreUtils.notifyRegFailure()
                ApiResponse(null).apply { success = false; statusCode = 4 }
            }
            // Runs for both successful and failed results, passing the response together with
            // exactly the row ids that were sent.
            runWithDb(manager.appticsDBWrapper, ChannelRowsUpdate(result, rowIds))
            return result
        }
    }
}
