/*
 * Builds the exception upload request for a crash stats batch and sends it as an HTTP POST.
 * CrashStatsUploadRequest executes the call itself, while crashStatsRequest is shared with
 * CrashStatsRequestSender so both send paths produce the same request. That request carries a
 * Bearer token, ids from the device info, the portal and project ids, and a body built by the sync
 * manager from the batch.
 */
package com.zoho.apptics.core.exceptions

import android.content.pm.ApplicationInfo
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

internal class CrashStatsUploadRequest(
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
        // isDebug is true only when the app's FLAG_DEBUGGABLE bit is set, so the same package
        // reports true in a debuggable build and false otherwise; the token gets a "Bearer "
        // prefix, so "abc" becomes "Bearer abc".
        val requestConfig = crashStatsRequest(exceptionType, exceptionManager, crashStatsArray, token, deviceInfo, userInfo)

        return withContext(Dispatchers.IO) {
            // The POST runs on the IO dispatcher, so the blocking call stays off the caller's
            // thread.
            HttpPostCall(requestConfig, true).execute()
        }
    }
}

/**
 * The exception upload request for a batch of crash stats, on behalf of a device and an optional
 * user; CrashStatsUploadRequest and CrashStatsRequestSender send it.
 */
internal fun crashStatsRequest(
    exceptionType: ExceptionType,
    exceptionManager: ExceptionSyncManager,
    crashStatsArray: JSONArray,
    token: String,
    deviceInfo: DeviceInfo,
    userInfo: AppticsUserInfo?,
) =
    // Exactly one identity field is set: deviceid when a user is present, anondeviceid when
    // none is. A blank appticsOrgId is sent as null.
    RequestFactory.buildExceptionRequest(
        isDebug = (exceptionManager.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
        exceptionId = exceptionType.value,
        authToken = "Bearer $token",
        mapid = deviceInfo.mapId,
        apid = deviceInfo.apid,
        identifier = exceptionManager.context.packageName,
        deviceId = deviceInfo.deviceId.takeIf { userInfo != null },
        anonDeviceId = deviceInfo.anonymousId.takeIf { userInfo == null },
        customerGroupId = userInfo?.appticsOrgId?.takeIf { it.isNotBlank() },
        userId = userInfo?.appticsUserId,
        requestBody = exceptionManager.buildExceptionPayload(crashStatsArray, deviceInfo),
        portalId = AppticsCoreUtils.getPortalId(),
        projectID = AppticsCoreUtils.getProjectId(),
        frameworkId = deviceInfo.frameworkId,
        appVersionId = deviceInfo.appVersionId
    )
