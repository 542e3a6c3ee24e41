package com.zoho.apptics.core.jwt

import android.os.CancellationSignal
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.device.DeviceInfoQueryCallable

suspend fun AppticsDB.queryDeviceUuidFallback(): String {
    val deviceInfoDao = getDeviceInfoDao()
    // Returns the uuid of the newest valid row with a non-empty deviceId, chosen by ORDER BY rowId
    // DESC LIMIT 1.
    val sql = androidx.room.v_2.b(0, "SELECT uuid FROM AppticsDeviceInfo WHERE deviceId != '' AND isValid = 1 ORDER BY rowId DESC LIMIT 1")
    val cancellationSignal = CancellationSignal()
    return P7.e_2.w(
        deviceInfoDao.db,
        cancellationSignal,
        DeviceInfoQueryCallable(deviceInfoDao, sql, 3)
    )
}
