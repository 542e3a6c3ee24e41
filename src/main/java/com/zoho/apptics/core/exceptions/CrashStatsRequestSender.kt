/*
 * Sends one crash stats batch through sendNetworkRequest, passing on the network marker it is
 * given.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkMarker
import com.zoho.apptics.core.user.AppticsUserInfo
import org.json.JSONArray
import com.zoho.apptics.core.network.sendNetworkRequest

/**
 * Sends the same exception request as CrashStatsUploadRequest (crashStatsRequest), but through
 * sendNetworkRequest with the marker.
 */
internal class CrashStatsRequestSender(
    private val exceptionType: ExceptionType,
    private val exceptionManager: ExceptionSyncManager,
    private val crashStatsArray: JSONArray,
) : suspend (NetworkMarker, String, DeviceInfo, AppticsUserInfo?) -> ApiResponse {
    /**
     * The marker, token, device and user arrive as arguments on each invocation, so the request is
     * rebuilt per call with the token and user current at that moment; a null user makes it an
     * anonymous-device request.
     */
    override suspend operator fun invoke(
        marker: NetworkMarker,
        token: String,
        deviceInfo: DeviceInfo,
        userInfo: AppticsUserInfo?,
    ): ApiResponse {
        val requestConfig = crashStatsRequest(exceptionType, exceptionManager, crashStatsArray, token, deviceInfo, userInfo)
        return sendNetworkRequest(marker, false, requestConfig)
    }
}
