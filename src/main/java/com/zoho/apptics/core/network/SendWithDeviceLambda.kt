/*
 * Makes one authenticated call from the stored device row alone. It runs no device or user sync,
 * does not fall back to the current device info, and does not retry. invoke checks the row, then
 * the optional user, then asks for a JWT in the first-request flow, and returns the callback's
 * response.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.user.UserEntity

internal class SendWithDeviceLambda(
    val manager: NetworkRequestManager,
    val deviceRowId: Int,
    val userRowId: Int,
    val networkRequest: suspend (NetworkMarker, String, DeviceInfo, UserEntity?) -> ApiResponse,
) {

    suspend operator fun invoke(): ApiResponse {
        val deviceRow = manager.appticsDeviceManager.fetchDeviceRow(deviceRowId) ?: return ApiResponse(null).apply {
            this.success = false
            this.statusCode = 4
        }

        // Any unset field (-1 or an empty deviceId) rejects the row with status 4, where
        // sendRequest would use the current device info instead.
        if(deviceRow.deviceTypeId == -1L || deviceRow.timezoneId == -1L || deviceRow.deviceId.isEmpty() || deviceRow.modelId == -1L || deviceRow.osVersionId == -1L){
            return ApiResponse(null).apply {
                this.success = false
                this.statusCode = 4
            }
        }

        val userRow:UserEntity? = if(userRowId == -1) {
            null
        }
        else{
            // A null result skips the user check below and passes a null user to the callback.
            manager.appticsUserManager.fetchUserByRowId(userRowId)
        }

        // A user with a non-null empty appticsUserId, or with an orgId but a blank appticsOrgId, is not
        // sent. The result is status 4.
        userRow?.takeIf { it.appticsUserId?.isEmpty() == true || (!it.orgId.isNullOrBlank() && it.appticsOrgId.isBlank()) }?.let {
           return  ApiResponse(null).apply {
                this.success = false
                this.statusCode = 4
            }
        }


        val authInfo = if(userRowId!= -1) deviceRow.userToken else deviceRow.deviceToken

        // Token selection matches sendRequest: the user token when userRowId is not -1, otherwise
        // the device token.
        val authToken = manager.appticsJwtManager.requestJwt(authInfo, isFirstRequestFlow = true) ?: return ApiResponse(null).apply {
            this.success = false
            this.statusCode = 4
        }

        // A status 6 response is returned as it is, with no second token request.
        return networkRequest.invoke(manager.appticsNetwork, authToken, deviceRow, userRow)
    }
}
