/*
 * Refreshes or creates the registration of the device row with the given row id and returns the
 * resulting ApiResponse. The row is read from the database; if both jwt and anonJwt are set, only
 * the registrations flagged for refresh are redone. Otherwise it needs connectivity, requests a
 * jwt, registers the device, and stores any tokens from the response before clearing both refresh
 * flags and inserting the row. A missing row, no connectivity or a null jwt gives success false
 * with status 4, while a failed registration returns the server response unchanged.
 * forceJwtRefresh is passed to every jwtManager.requestJwt call.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.jwt.JwtAnonymousTokenSaveAction
import com.zoho.apptics.core.jwt.requestJwtWithId
import com.zoho.apptics.core.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceInfoRepository.deviceTokenRefreshAction(
    forceJwtRefresh: Boolean,
    deviceRowId: Int,
): ApiResponse {
    //various cases to check during device info refresh is jwt and anon_jwt, if both are present the device is synced, and if any of
    //them is not present then it needs registration.
    //if jwt or anon jwt is not present we need internet to get it
    //if both are present, we need to check whether the refresh flags are turned on.
    var apiResponse: ApiResponse

    val deviceInfo =
        AppticsCoreUtils.runInDb(appticsDb) { it.fetchDeviceInfoByRowId(deviceRowId) } ?: return ApiResponse(null).apply {
            success = false
            statusCode = 4
        }

    // With both tokens set, no connectivity check is made, and if neither refresh flag is set the
    // result is success with status 2 and no request.
    if (deviceInfo.jwt.isNotEmpty() && deviceInfo.anonJwt.isNotEmpty()) {
        if (deviceInfo.jwtRefreshNeeded) {
            val jwt = jwtManager.requestJwt(
                deviceInfo.jwt,
                forceRefreshAllJwt = forceJwtRefresh
            ) ?: return ApiResponse(null).apply {
                success = false
                statusCode = 4
            }
            // The flag is cleared and saved only after a successful registration, so a failure
            // leaves it set for the next sync.
            apiResponse = registerDevice(deviceInfo, jwt, true)
            if (!apiResponse.success) return apiResponse
            deviceInfo.jwtRefreshNeeded = false
            AppticsCoreUtils.runInDb(appticsDb) { it.updateDeviceInfo(deviceInfo) }
        }
        // When both flags are set, this result replaces the jwt registration result, and a failed
        // call is returned with the flag still set.
        if (deviceInfo.anonJwtRefreshNeeded) {
            val anonJwt = jwtManager.requestJwt(
                deviceInfo.anonJwt,
                forceRefreshAllJwt = forceJwtRefresh
            ) ?: return ApiResponse(null).apply {
                success = false
                statusCode = 4
            }
            apiResponse = withContext(Dispatchers.IO) {
                registerDeviceCall(
                    deviceInfo,
                    anonJwt
                )
            }
            if (apiResponse.success) {
                deviceInfo.anonJwtRefreshNeeded = false
                AppticsCoreUtils.runInDb(appticsDb) { it.replaceDeviceInfo(deviceInfo) }
            }
            return apiResponse
        }
        return ApiResponse(null).apply {
            success = true
            statusCode = 2
        }
    }

    if (!AppticsCoreUtils.hasConnectivity(context)) return ApiResponse(null).apply {
        success = false
        statusCode = 4
    }

    val existingJwt = deviceInfo.jwt
    val jwt = jwtManager.requestJwt(
        existingJwt,
        forceRefreshAllJwt = forceJwtRefresh
    ) ?: return ApiResponse(null).apply {
        success = false
        statusCode = 4
    }

    val currentTimeStamp = System.currentTimeMillis()
    // An empty stored jwt goes to the plain registration call, and an existing one goes to the
    // four-argument call with false and true.
    apiResponse = if(deviceInfo.jwt.isEmpty()) {
        registerDevice(deviceInfo, jwt)
    } else {
        registerDevice(deviceInfo, jwt, false, true)
    }
    if (!apiResponse.success) return apiResponse
    val jsonObject = apiResponse.data

    // optString and optLong give an empty string or 0 for a missing key, so a response without
    // these keys skips the token saving below.
    val tokenWithDevicePrivilege = jsonObject.optString("token")
    val anonToken = jsonObject.optString("anon_token")
    val jwtValidity = jsonObject.optLong("time")
    val deviceidAfterUpdate = jsonObject.optString("deviceid")
    if (tokenWithDevicePrivilege.isNotEmpty()) {
        requestJwtWithId(jwtManager, deviceInfo.jwt, tokenWithDevicePrivilege, currentTimeStamp)
    }else if(deviceidAfterUpdate.isNotEmpty() && existingJwt.isNotEmpty()){
        //no token returned, so the jwt has to be taken from the table
        val jwtInfo = AppticsCoreUtils.runInDb(jwtManager.appticsDb) { it.jwtInfoDao.findJwtInfoByDeviceId(existingJwt) }
        // If no row matches, no jwt is saved but the call still ends in success.
        if(jwtInfo!=null){
            requestJwtWithId(jwtManager, deviceInfo.jwt, jwtInfo.token, currentTimeStamp)
        }
    }
    // The anonymous token is saved only with a nonzero validity, for example "time" 0 skips it.
    if (anonToken.isNotEmpty() && jwtValidity != 0L) {
        withContext(Dispatchers.IO) {
            JwtAnonymousTokenSaveAction(
                jwtManager,
                deviceInfo.jwt,
                deviceInfo.anonJwt,
                anonToken,
                currentTimeStamp,
                jwtValidity
            ).invoke(this)
        }
    }
    // Both flags are cleared and the row is inserted even when no token was saved above.
    deviceInfo.jwtRefreshNeeded = false
    deviceInfo.anonJwtRefreshNeeded = false
    AppticsCoreUtils.runInDb(appticsDb) { it.insertDeviceInfo(deviceInfo) }
    return apiResponse
}
