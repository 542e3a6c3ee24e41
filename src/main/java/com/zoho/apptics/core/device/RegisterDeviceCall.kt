/*
 * Sends the device's registration JSON, encrypted with AppticsCoreUtils.encrypt, to the
 * anonymous-device update request with the given bearer token. It runs as an extension on
 * DeviceInfoRepository so it can use its context and network. Any exception while building,
 * encrypting or sending becomes a failed ApiResponse instead of being thrown.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.network.executeRequest
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.RequestFactory

internal suspend fun DeviceInfoRepository.registerDeviceCall(deviceInfo: DeviceInfo, token: String): ApiResponse {
    return runCatching {
        val context = context
        val body = deviceInfo.getDeviceRegistrationBodyJson().toString()
        val encryptedBody = AppticsCoreUtils.encrypt(context, body)
        executeRequest(
            appticsNetwork,
            false,
            RequestFactory.buildUpdateAnonDeviceRequest(
                authToken = "Bearer $token",
                mapid = deviceInfo.mapId,
                apid = deviceInfo.apid,
                anonDeviceId = deviceInfo.anonymousId,
                requestBody = encryptedBody,
                portalId = AppticsCoreUtils.getPortalId(),
                projectID = AppticsCoreUtils.getProjectId(),
                frameworkId = deviceInfo.frameworkId,
                appVersionId = deviceInfo.appVersionId
            )
        )
    }.getOrElse {
        failedResponse()
    }

}

/**
 * Every caught failure gets the same response (null argument, success false, statusCode 4), so
 * callers cannot tell which step threw.
 */
private fun failedResponse() = ApiResponse(null).apply {
    success = false
    statusCode = 4
}
