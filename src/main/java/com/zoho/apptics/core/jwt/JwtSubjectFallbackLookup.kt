/*
 * Looks up the device info for a JWT, by mappedDeviceId when the JWT is mapped and by deviceId
 * otherwise.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.device.DeviceInfo

internal suspend fun AppticsDB.lookupJwtSubjectFallback(jwtDeviceInfo: JwtInfo): DeviceInfo? {
    val searchId = if (jwtDeviceInfo.isMapped) jwtDeviceInfo.mappedDeviceId else jwtDeviceInfo.deviceId
    return getDeviceInfoDao().findDeviceInfo(searchId)
}
