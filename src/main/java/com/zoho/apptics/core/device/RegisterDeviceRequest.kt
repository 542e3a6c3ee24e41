/*
 * Sends a device registration or update to the server and, on success, writes the server-assigned
 * ids back into the given DeviceInfo. registerDevice builds one RegisterDeviceRequest and invokes
 * it. invoke encodes the device JSON, builds the request with RequestFactory and sends it through
 * the repository's network. Any exception becomes a failed ApiResponse, and a success also clears
 * the stored tracking-status dirty flag.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.RequestFactory
import com.zoho.apptics.core.network.sendRequest

internal class RegisterDeviceRequest(
    private val repository: DeviceInfoRepository,
    private val deviceInfo: DeviceInfo,
    private val jwtToken: String,
    private val isMigration: Boolean,
    private val isUpdate: Boolean
) {

    suspend operator fun invoke(): ApiResponse {
        // Any throw while encoding, building or sending is caught here and turned into null.
        val response = runCatching {
            val appticsContext = repository.context
            val deviceJsonBody = deviceInfo.getDeviceRegistrationBodyJson()
            val encodedBody = AppticsCoreUtils.encodeBody(appticsContext, deviceJsonBody.toString())
            val networkNexus = repository.appticsNetwork

            // The fifth argument is true unless this is a plain update, and deviceId is sent only
            // for updates or migrations: isUpdate=true, isMigration=false gives false plus the id;
            // both false gives true and null.
            val networkRequestConfig = RequestFactory.buildAddDeviceRequest(
                "Bearer $jwtToken",
                deviceInfo.mapId,
                deviceInfo.apid,
                deviceInfo.uuid,
                isMigration || !isUpdate,
                repository.trackingState.currentStatus().toString(),
                if (isUpdate || isMigration) deviceInfo.deviceId else null,
                encodedBody,
                AppticsCoreUtils.getPortalId(),
                AppticsCoreUtils.getProjectId(),
                deviceInfo.frameworkId,
                deviceInfo.appVersionId
            )

            networkNexus.sendRequest(false, networkRequestConfig)
        }.getOrNull()
        
        if(response==null) {
            // Building or sending the request threw; report it as a failed response
            return ApiResponse(null).apply {
                success = false
                statusCode = 4
            }
        }

        if (response.success) {
            // The request carried the current tracking status, so a success marks it as no longer
            // dirty.
            repository.trackingState.sharedPreferences.edit().putBoolean("isTrackingStatusDirty", false).apply()
            val isDevice=!isUpdate
            with(response.data) {
                // Mutates the caller's DeviceInfo in place; absent fields become empty strings or
                // -1.
                deviceInfo.deviceId = optString("deviceid").orEmpty()
                deviceInfo.osVersionId = optLong("osversionid", -1)
                deviceInfo.timezoneId = optLong("timezoneid", -1)
                deviceInfo.modelId = optLong("modelid", -1)
                deviceInfo.deviceTypeId = optLong("devicetypeid", -1)
                deviceInfo.isRegistered = true
                // anonymousId is taken only when isUpdate is false, which includes migrations.
                if (isDevice) {
                    deviceInfo.anonymousId = optString("anonymousid").orEmpty()
                }
            }
        }
        return response
    }
}

/**
 * Registers (device/add) or updates this device state with the server through
 * RegisterDeviceRequest.
 */
internal suspend fun DeviceInfoRepository.registerDevice(
    deviceInfo: DeviceInfo,
    jwtToken: String,
    isMigration: Boolean = false,
    isUpdate: Boolean = false,
): ApiResponse = RegisterDeviceRequest(this, deviceInfo, jwtToken, isMigration, isUpdate).invoke()
