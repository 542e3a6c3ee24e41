/*
 * Stores a DeviceInfo by passing it to the device-info DAO's insert.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.insertDeviceInfo(deviceInfo: DeviceInfo) {
    val deviceInfoDao = this.getDeviceInfoDao()
    deviceInfoDao.insert(deviceInfo)
}
