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
) {
    suspend operator fun invoke(
        marker: NetworkMarker,
        token: String,
        deviceInfo: DeviceInfo,
        userInfo: AppticsUserInfo?,
    ): ApiResponse {
        // deviceModel is sent only with a user and anonymousId only without one. Blank display
        // names become null.
        val requestConfig = RequestFactory.buildExceptionRequest(
            isDebug = AppticsComponent.isInitialized,
            auth = "Bearer $token",
            agentId = deviceInfo.agentId,
            platform = deviceInfo.platform,
            packageName = exceptionManager.context.packageName,
            deviceModel = deviceInfo.deviceModel.takeIf { userInfo != null },
            anonymousId = deviceInfo.anonymousId.takeIf { userInfo == null },
            userDisplayName = userInfo?.displayName?.takeIf { it.isNotBlank() },
            emailAddress = userInfo?.userName,
            stats = exceptionManager.buildExceptionPayload(crashStatsArray, deviceInfo),
            key = AppticsCoreUtils.getAppticsKey(),
            version = AppticsCoreUtils.getAppticsVersion(),
            type = exceptionType.label,
            appId = deviceInfo.appId,
            account = deviceInfo.account
        )
        // Unlike CrashStatsUploadRequest, this does not switch dispatchers itself.
        return sendNetworkRequest(marker, false, requestConfig)
    }
}
