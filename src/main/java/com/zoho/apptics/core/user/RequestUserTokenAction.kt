/*
 * Registers a stored user row with the server and saves the user id and token that come back,
 * running on Dispatchers.IO. It loads the row, returns early without any request in several cases,
 * gets a JWT for the device, sends an encrypted registration body, then writes the server's values
 * to both the JWT store and the database. Failures come back as an ApiResponse rather than an
 * exception: status 4 for local failures, or the server's own response otherwise.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.jwt.JwtAnonymousTokenSaveAction
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.RequestFactory
import com.zoho.apptics.core.network.sendRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Registers the user and requests for its token in [Dispatchers.IO] thread
 * */
internal class RequestUserTokenAction(private val userManager: UserManager, private val userRowId: Int, private val forceJwtRefresh: Boolean) {
    suspend operator fun invoke(): ApiResponse = withContext(Dispatchers.IO) {
        val appticsUserInfo = AppticsCoreUtils.executeOnDb(userManager.appticsDB, UserInfoByRowIdQuery(userRowId))
        // A registered row (non-empty appticsUserId), not flagged synced, with any orgId resolved to
        // an appticsOrgId needs no request and reports success with status 2.
        if(appticsUserInfo != null && appticsUserInfo.appticsUserId.isNotEmpty() && (appticsUserInfo.orgId.isBlank() || appticsUserInfo.appticsOrgId.isNotBlank()) && (!appticsUserInfo.isSynced)) {
            return@withContext ApiResponse(null).apply {
                success = true
                statusCode = 2
            }
        }
        // A missing row or no network gives status 4, which RefreshUserAction does not retry.
        if (appticsUserInfo == null || !AppticsCoreUtils.isNetworkAvailable(userManager.context)) {
            return@withContext ApiResponse(null).apply {
                success = false
                statusCode = 4
            }
        }
        val deviceInfo = userManager.appticsDeviceManager.fetchDeviceInfo()
        // Without a device id no request can be made, yet the result still reports success with
        // status 2.
        if (deviceInfo == null || deviceInfo.deviceId.isEmpty()) {
            val apiResponse = ApiResponse(null)
            apiResponse.success = true
            apiResponse.statusCode = 2
            return@withContext apiResponse
        }
        // forceJwtRefresh is true only on RefreshUserAction's single retry after status 6.
        var userPrivilegedToken = userManager.appticsJwtManager.requestJwt(deviceInfo.deviceId, forceJwtRefresh) ?: return@withContext ApiResponse(null).apply {
            success = false
            statusCode = 4
        }
        val jsonBody = JSONObject().apply {
            put("status", 1)
            put("appversionid", appticsUserInfo.appVersionId)
            // customergroupid is sent only for a non-blank orgId.
            if (appticsUserInfo.orgId.isBlank().not()) {
                put("customergroupid", appticsUserInfo.orgId)
            }
            put("mam", appticsUserInfo.userId)
        }
        // Any exception from building, encrypting or sending the request is caught here and
        // reported as status 4.
        val response = runCatching {
            userManager.appticsNetwork.sendRequest(
                false,
                RequestFactory.buildRegisterUserRequest(
                    "Bearer $userPrivilegedToken",
                    deviceInfo.mapId,
                    deviceInfo.apid,
                    deviceInfo.deviceId,
                    AppticsCoreUtils.encryptBody(userManager.context, jsonBody.toString()),
                    AppticsCoreUtils.getPortalId(),
                    AppticsCoreUtils.getProjectId(),
                    deviceInfo.frameworkId,
                    deviceInfo.appVersionId
                )
            )
        }.getOrNull() ?: return@withContext ApiResponse(null).apply {
            success = false
            statusCode = 4
        }
        // An unsuccessful server response is returned unchanged, so a status such as 6 reaches
        // RefreshUserAction's retry check.
        if (response.success.not()) {
            return@withContext response
        }
        appticsUserInfo.appticsUserId = response.dataJson.getString("userid")
        // With isSynced false and appticsUserId now set, the next call for this row returns status
        // 2 at the early check unless an orgId is still unresolved.
        appticsUserInfo.isSynced = false
        if (response.dataJson.has("token")) {
            // A token in the response replaces the requested JWT as the one saved below.
            userPrivilegedToken = response.dataJson.getString("token")
        }
        if (response.dataJson.has("customergroupid")) {
            appticsUserInfo.appticsOrgId = response.dataJson.getString("customergroupid")
        }
        if (response.dataJson.has("customergrouptracking")) {
            appticsUserInfo.isCustomerTracked = response.dataJson.getBoolean("customergrouptracking")
        }
        withContext(Dispatchers.IO) {
            // The token is stored under both the device id and the new appticsUserId, with the
            // current time and 0L.
            JwtAnonymousTokenSaveAction(userManager.appticsJwtManager, deviceInfo.deviceId, appticsUserInfo.appticsUserId, userPrivilegedToken, System.currentTimeMillis(), 0L).invoke(this)
        }
        // The row is saved only after the token, so a saved appticsUserId always has its token
        // stored first.
        AppticsCoreUtils.executeOnDb(userManager.appticsDB, SaveUserInfoAction(appticsUserInfo))
        return@withContext response
    }
}
