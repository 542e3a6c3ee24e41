package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkMarker
import com.zoho.apptics.core.network.RequestFactory
import com.zoho.apptics.core.user.AppticsUserInfo
import org.json.JSONArray
import com.zoho.apptics.core.network.sendNetworkRequest

/**
 * Builds the same exception request as CrashStatsUploadRequest but sends it through
 * sendNetworkRequest with the marker.
 */
internal class CrashStatsRequestSender(
    private val exceptionType: ExceptionType,
    private val exceptionManager: ExceptionSyncManager,
    private val crashStatsArray: JSONArray,
) : suspend (NetworkMarker, String, DeviceInfo, AppticsUserInfo?) -> ApiResponse {
    override suspend operator fun invoke(
        marker: NetworkMarker,
        token: String,
        deviceInfo: DeviceInfo,
        userInfo: AppticsUserInfo?,
    ): ApiResponse {
        // deviceid is sent only with a user and anondeviceid only without one. Blank display
        // names become null.
        val requestConfig = RequestFactory.buildExceptionRequest(
            isDebug = AppticsComponent.isInitialized,
            exceptionId = exceptionType.value,
            authToken = "Bearer $token",
            mapid = deviceInfo.mapId,
            apid = deviceInfo.apid,
            identifier = exceptionManager.context.packageName,
            deviceId = deviceInfo.deviceId.takeIf { userInfo != null },
            anonDeviceId = deviceInfo.anonymousId.takeIf { userInfo == null },
            customerGroupId = userInfo?.displayName?.takeIf { it.isNotBlank() },
            userId = userInfo?.userName,
            requestBody = exceptionManager.buildExceptionPayload(crashStatsArray, deviceInfo),
            portalId = AppticsCoreUtils.getPortalId(),
            projectID = AppticsCoreUtils.getProjectId(),
            frameworkId = deviceInfo.frameworkId,
            appVersionId = deviceInfo.appVersionId
        )
        // Unlike CrashStatsUploadRequest, this does not switch dispatchers itself.
        return sendNetworkRequest(marker, false, requestConfig)
    }
}
