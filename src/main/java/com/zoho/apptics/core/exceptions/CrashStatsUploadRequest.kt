package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.HttpPostCall
import com.zoho.apptics.core.network.NetworkMarker
import com.zoho.apptics.core.network.RequestFactory
import com.zoho.apptics.core.user.AppticsUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Builds and posts one exception upload for a batch of crash stats, on behalf of a device and an
 * optional user.
 */
internal class CrashStatsUploadRequest(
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
        // Exactly one identity field is set: deviceModel when a user is present, anonymousId when
        // none is. A blank display name is sent as null.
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

        // The POST runs on the IO dispatcher, so the caller's context can be any dispatcher.
        return withContext(Dispatchers.IO) {
            HttpPostCall(requestConfig, true).invoke()
        }
    }
}
