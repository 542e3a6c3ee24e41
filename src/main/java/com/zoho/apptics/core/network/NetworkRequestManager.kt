/*
 * Sends one authenticated request for a stored device row and an optional user row. The caller's
 * callback receives the network, a JWT, the device info and the user, and builds the real call.
 * sendRequest runs on the IO dispatcher and works in this order: load the row, run device sync,
 * run user sync, pick the device info, get a token, call, and retry once. Errors before the call
 * give an unsuccessful ApiResponse with status 4. Failed sync responses are returned unchanged.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.jwt.JwtManager
import com.zoho.apptics.core.user.UserEntity
import com.zoho.apptics.core.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkRequestManager(
    val appticsNetwork: NetworkMarker,
    val appticsJwtManager: JwtManager,
    val appticsDeviceManager: DeviceInfoRepository,
    val appticsUserManager: UserManager,

) {

    /**
     * Runs the callback for the stored device row without any device or user sync or retry; see
     * SendWithDeviceLambda.
     */
    suspend fun sendWithDevice(deviceRowId: Int, userRowId: Int, networkRequest: suspend (NetworkMarker, String, DeviceInfo, UserEntity?) -> ApiResponse): ApiResponse =
        SendWithDeviceLambda(this, deviceRowId, userRowId, networkRequest).invoke()

    /**
     * A userRowId of -1 means no user: user sync is skipped, the callback gets a null user, and
     * the device token is used instead of the user token.
     */
    suspend fun sendRequest(deviceRowId: Int, userRowId: Int, networkRequest: suspend (NetworkMarker, String, DeviceInfo, UserEntity?) -> ApiResponse): ApiResponse = withContext(Dispatchers.IO) {

        val deviceRow = appticsDeviceManager.fetchDeviceRow(deviceRowId) ?: return@withContext ApiResponse(null).apply {
            this.success = false
            this.statusCode = 4
        }

        // Device sync always runs before user sync. A failed sync result is handed back to the
        // caller as it is, and nothing further is attempted.
        val deviceSyncError = appticsDeviceManager.runDeviceSyncLocked().takeUnless { it.success }

        deviceSyncError?.let { errResp->
            return@withContext errResp
        }


        val userRow:UserEntity? = if(userRowId == -1) {
            null
        }
        else{
            val userSyncError =  appticsUserManager.performUserSyncLock(userRowId).takeUnless { it.success }
            userSyncError?.let { errResp->
                return@withContext errResp
            }
            // The user is fetched only after its sync succeeds. If this returns null, the callback
            // still runs with a null user.
            appticsUserManager.fetchUserByRowId(userRowId)
        }

        // This is fetched even when the stored row is complete. A null here throws instead of
        // giving status 4.
        val latestDrivedDeviceInfo = appticsDeviceManager.fetchDeviceInfo() ?: throw IllegalStateException("Apptics current device info is null.")
        // Fall back to the current device info when the stored row is incomplete.
        val deviceInfoToBeUsed = deviceRow.takeIf { !(it.deviceTypeId == -1L || it.timezoneId == -1L || it.deviceId.isEmpty() || it.modelId == -1L || it.osVersionId == -1L) } ?: latestDrivedDeviceInfo

        if(deviceInfoToBeUsed.deviceIdentity() ==null){
            return@withContext ApiResponse(null).apply {
                this.success = false
                this.statusCode = 4
            }
        }



        // For example, userRowId 7 selects userToken and -1 selects deviceToken.
        val authInfo = if(userRowId!= -1) deviceInfoToBeUsed.userToken else deviceInfoToBeUsed.deviceToken

        val authToken = appticsJwtManager.requestJwt(authInfo) ?: return@withContext ApiResponse(null).apply {
            this.success = false
            this.statusCode = 4
        }

        val networkReqResp = networkRequest.invoke(appticsNetwork, authToken, deviceInfoToBeUsed, userRow)

        // Status 6 means the token was rejected; retry once with a fresh one.
        if(networkReqResp.success || networkReqResp.statusCode!= 6){
            return@withContext networkReqResp
        }

        // This uses the same token source as the first attempt, and only the retry flag differs.
        // The second response is returned whatever its status, so the callback runs at most twice.
        val reAuthInfo = if(userRowId!= -1) deviceInfoToBeUsed.userToken else deviceInfoToBeUsed.deviceToken

        val reAuthToken = appticsJwtManager.requestJwt(reAuthInfo, isRetry = true) ?: return@withContext ApiResponse(null).apply {
            this.success = false
            this.statusCode = 4
        }

        return@withContext networkRequest.invoke(appticsNetwork, reAuthToken, deviceInfoToBeUsed, userRow)

    }
}
