package com.zoho.apptics.pns

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkMarker
import com.zoho.apptics.core.network.RequestBuilder
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.network.executeRequest
import org.json.JSONObject

/**
 * Uploads a stats batch to channel/add. isAnon selects whether the device is identified by
 * deviceid or anondeviceid.
 */
internal class ChannelAddStatsCall(
    private val statsJson: JSONObject,
    private val manager: PnStatsManager,
    private val isAnon: Boolean
) : suspend (NetworkMarker, String, DeviceInfo, AppticsUserInfo) -> ApiResponse {

    override suspend fun invoke(
        marker: NetworkMarker,
        token: String,
        deviceInfo: DeviceInfo,
        appticsUserInfo: AppticsUserInfo
    ): ApiResponse {
        // Mutates the caller's statsJson in place, and a repeated invocation overwrites "meta".
        // The !! throws if toJsonObject returns null.
        statsJson.put("meta", deviceInfo.toJsonObject()!!)
        // The body is gzipped here, which is why the Content-Encoding header is set below.
        val body =
            AppticsCoreUtils.gzipStats(manager.context, statsJson.toString())
        val authToken = "Bearer $token"
        // At most one device id query parameter is sent, never both.
        val deviceId = if (!isAnon) deviceInfo.deviceId else null
        val anonDeviceId = if (isAnon) deviceInfo.anonDeviceId else null
        val portal = AppticsCoreUtils.portalId()
        val project = AppticsCoreUtils.projectId()
        val mapId = deviceInfo.mapId
        val appId = deviceInfo.apId
        val frameworkId = deviceInfo.frameworkId
        val appVersionId = deviceInfo.appVersionId

        val requestBuilder = RequestBuilder("/sdk/v1/$portal/$project/channel/add")
        val headers = hashMapOf("Authorization" to authToken, "mapid" to mapId)
        headers["apid"] = appId
        headers["Content-Encoding"] = "application/gzip"
        requestBuilder.headers = headers

        val queryParams = HashMap<String, String>()
        deviceId?.let { queryParams["deviceid"] = it }
        anonDeviceId?.let { queryParams["anondeviceid"] = it }
        queryParams["appversionid"] = appVersionId
        queryParams["frameworkid"] = frameworkId
        requestBuilder.queryParams = queryParams

        requestBuilder.body = body

        return executeRequest(marker, false, requestBuilder.build())


    }

}
