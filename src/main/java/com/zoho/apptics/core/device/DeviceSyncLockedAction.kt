package com.zoho.apptics.core.device

import com.zoho.apptics.core.network.ApiResponse
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

//ensure multiple callers do not sync the device at the same time.
internal suspend fun DeviceInfoRepository.deviceSyncLockedAction(deviceRowId: Int) = deviceInfoMutex.withLock {
    var syncedRowId = deviceRowId
    var apiResponse = if (deviceRowId != 0) {
        withContext(dispatcher) {
            deviceTokenRefreshAction(false, deviceRowId)
        }
    } else {
        //no row id given, so the stored device info is read
        val deviceInfo =
            fetchDeviceInfo() ?: return@withLock ApiResponse(null).apply {
                success = false
                statusCode = 4
            }
        // Kept so the retry below targets the row that was actually synced.
        syncedRowId = deviceInfo.rowId
        withContext(dispatcher) {
            deviceTokenRefreshAction(false, deviceInfo.rowId)
        }
    }
    // Status 6 gets exactly one retry, with every jwt forced to refresh.
    if (apiResponse.statusCode == 6) {
        //retry once with a forced jwt refresh
        apiResponse = withContext(dispatcher) {
            deviceTokenRefreshAction(true, syncedRowId)
        }
    }
    apiResponse
}
