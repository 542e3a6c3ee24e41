/*
 * Passes the DeviceInfo to the device-info DAO's insert, exactly as insertDeviceInfo does.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.replaceDeviceInfo(deviceInfo: DeviceInfo) {
    val deviceInfoDao = this.getDeviceInfoDao()
    deviceInfoDao.insert(deviceInfo)
}
