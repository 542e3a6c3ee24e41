/*
 * Also calls the device-info DAO's insert, the same call insertDeviceInfo and replaceDeviceInfo
 * make.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.updateDeviceInfo(deviceInfo: DeviceInfo) {
    val deviceInfoDao = this.getDeviceInfoDao()
    deviceInfoDao.insert(deviceInfo)
}
