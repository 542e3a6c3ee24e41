/*
 * Registers the current notification id with the push-notification device endpoint, using a status
 * record stored in preferences under "nf_status" to skip syncs already done. The record is first
 * written dirty and only rewritten clean after a successful request. A failed, skipped or
 * interrupted sync therefore leaves it dirty, and the next call retries. All work runs under the
 * manager's sendJob lock, so concurrent calls run one after another and each sees the record the
 * previous one left.
 */
package com.zoho.apptics.pns

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.network.RequestBuilder
import kotlinx.coroutines.sync.withLock
import com.zoho.apptics.core.network.executeRequest
import org.json.JSONObject

internal suspend fun PnStatsManager.syncNfStatus(notificationId: String) {
    sendJob.withLock {// blocks parallel sync requests

        val existing = loadStatus()
        // Modes 4, 5 and 6 select anonymous registration; every other mode registers with the
        // device id.
        val trackingMode = appticsDeviceTrackingState.trackingMode()
        val type =
            when (trackingMode) {
                4 -> PnsTrackingMode.ANON
                5 -> PnsTrackingMode.ANON
                6 -> PnsTrackingMode.ANON
                else -> PnsTrackingMode.WITH_ID
            }
        // Syncs when nothing is stored, the last attempt never completed, or the id or tracking
        // type changed; e.g. a clean record with the same id and type skips all work.
        if (existing == null || existing.isDirty || existing.nfId != notificationId || existing.type != type) {
            // Step 1: Mark status as dirty
            preferences.edit().putString(
                "nf_status",
                JSONObject().apply {
                    put("type", type.name)
                    put("isDirty", true)
                    put("nfId", notificationId)
                }.toString()
            ).apply()

            // Step 2: Fetch device info and proceed with sync
            val device = appticsDeviceManager.fetchDeviceInfo()
            // If device info is missing or tracking is disabled, the dirty record stays, so a
            // later call tries again.
            if (device != null && AppticsCoreUtils.isTrackingEnabled(context)) {
                val response = appticsAuthProtocol.sendRequest(device.rowId, -1) { marker, token, deviceInfo, _ ->
                    val authHeader = "Bearer $token"
                    val mapId = deviceInfo.mapId
                    // Only the id matching the chosen tracking type is sent, so the server never
                    // receives both device ids in one request.
                    val deviceId = if (type == PnsTrackingMode.WITH_ID) deviceInfo.deviceId else null
                    val anonDeviceId = if (type == PnsTrackingMode.ANON) deviceInfo.anonDeviceId else null
                    val portalId = AppticsCoreUtils.portalId()
                    val projectId = AppticsCoreUtils.projectId()
                    val appId = deviceInfo.apId
                    val frameworkId = deviceInfo.frameworkId
                    val appVersionId = deviceInfo.appVersionId

                    val requestBuilder = RequestBuilder("/sdk/v1/$portalId/$projectId/pushnotification/device")
                    val queryParams = HashMap<String, String>()
                    queryParams["status"] = "register"
                    deviceId?.let { queryParams["deviceid"] = it }
                    anonDeviceId?.let { queryParams["anondeviceid"] = it }
                    queryParams["frameworkid"] = frameworkId
                    queryParams["appversionid"] = appVersionId
                    requestBuilder.queryParams = queryParams

                    val headers = hashMapOf("mapid" to mapId, "apid" to appId)
                    headers["notificationid"] = notificationId
                    headers["Authorization"] = authHeader
                    requestBuilder.headers = headers

                    executeRequest(marker, false, requestBuilder.build())
                }
                // On failure nothing is written, leaving the dirty record from step 1 to force a
                // retry.
                if (response.success) {
                    preferences.edit().putString(
                        "nf_status",
                        JSONObject().apply {
                            put("type", type.name)
                            put("isDirty", false)
                            put("nfId", notificationId)
                        }.toString()
                    ).apply()
                }
            }

        }
        //else :: nothing to sync (status is not dirty and nfId and type of tracking are same as previously logged)
    }
}
