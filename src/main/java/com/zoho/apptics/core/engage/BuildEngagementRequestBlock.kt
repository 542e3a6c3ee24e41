/*
 * Turns a batched JSON payload into a gzip-compressed engagement upload and runs it. Device meta
 * is added first, then the body is compressed, and the first event's type picks one of two
 * endpoints. The identity query parameters depend on userInfo: with a user, deviceid plus any org
 * and user ids; without one, anondeviceid.
 */
package com.zoho.apptics.core.engage

import android.content.pm.ApplicationInfo
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.network.NetworkMarker
import com.zoho.apptics.core.network.RequestBuilder
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.network.executeRequest
import org.json.JSONObject

internal suspend fun EngagementManager.buildEngagementRequest(
        batchedPayload: JSONObject,
        marker: NetworkMarker,
        key: String,
        deviceInfo: DeviceInfo,
        userInfo: AppticsUserInfo?
    ) =
        with(deviceInfo) {
            // The meta must go in before compression so it is part of the gzipped body; a null
            // from toJson() throws here.
            batchedPayload.put("meta", toJson()!!)
            val compressedBody = AppticsCoreUtils.gzip(context, batchedPayload.toString())
            val eventPresent = batchedPayload.has("events")
            val authKey = "Bearer $key"
            // At most one of deviceid and anondeviceid is set, chosen only by whether userInfo is
            // present.
            val deviceId = userInfo?.let { deviceId }
            val anonymousDeviceId = if (userInfo == null) anonDeviceId else null
            // Blank appticsOrgIds are dropped instead of being sent as an empty customergroupid.
            val customerId =
                userInfo?.appticsOrgId?.takeUnless { it.isNullOrBlank() }
            val userId = userInfo?.appticsUserId
            val events = if (eventPresent) batchedPayload.getJSONArray("events") else null
            // Payloads whose first event carries a numeric id use the v1_1 endpoint
            val noError = events != null && events.length() != 0 &&
                    try {
                        // getLong throws when the first event's "event" value is missing or not
                        // numeric, which selects the older endpoint; for example {"event": 12}
                        // picks v1_1, while {"event": "open"} falls to the v1 path.
                        events.getJSONObject(0).getLong("event")
                        true
                    } catch (ex: java.lang.Exception) {
                        false
                    }
            // A missing or empty events array also takes the else branch.
            val requestConfig = if (noError) {
                RequestBuilder("/sdk/api/apptics/v1_1/engagement/add").apply {
                    headers = hashMapOf(
                        "Authorization" to authKey,
                        "mapid" to mapId
                    ).apply {
                        put("apid", apid)
                        put("Content-Encoding", "application/gzip")
                    }
                    // Null identifiers are skipped rather than sent as empty values; unlike the
                    // else branch, this one sends no appversionid or frameworkid.
                    queryParams = hashMapOf<String, String>().apply {
                        if (deviceId != null)
                            put("deviceid", deviceId)
                        if (anonymousDeviceId != null)
                            put("anondeviceid", anonymousDeviceId)
                        if (customerId != null)
                            put("customergroupid", customerId)
                        if (userId != null)
                            put("userid", userId)
                    }
                    body = compressedBody
                }.build()
            } else {
                val portalId = AppticsCoreUtils.getPortalId()
                val projectId = AppticsCoreUtils.getProjectId()
                // Debuggable builds post to the debug path, for example
                // /sdk/v1/{portalId}/{projectId}/debug/engagement/add.
                RequestBuilder(
                    if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                        "/sdk/v1/$portalId/$projectId/debug/engagement/add"
                    else
                        "/sdk/v1/$portalId/$projectId/engagement/add"
                ).apply {
                    headers = hashMapOf(
                        "Authorization" to authKey,
                        "mapid" to mapId
                    ).apply {
                        put("apid", apid)
                        put("Content-Encoding", "application/gzip")
                    }
                    queryParams = hashMapOf<String, String>().apply {
                        if (deviceId != null)
                            put("deviceid", deviceId)
                        if (anonymousDeviceId != null)
                            put("anondeviceid", anonymousDeviceId)
                        if (customerId != null)
                            put("customergroupid", customerId)
                        put("appversionid", appVersionId)
                        put("frameworkid", frameworkId)
                        if (userId != null)
                            put("userid", userId)
                    }
                    body = compressedBody
                }.build()
            }
            // Whatever executeRequest returns for this request becomes the function's return
            // value.
            executeRequest(marker, false, requestConfig)
        }
