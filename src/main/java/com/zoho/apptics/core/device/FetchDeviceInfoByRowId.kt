/*
 * Fetches a stored DeviceInfo by row id from the database's device-info DAO, returning its
 * nullable result.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.fetchDeviceInfoByRowId(deviceRowId: Int): DeviceInfo? {
    val deviceInfoDao = this.getDeviceInfoDao()
    return deviceInfoDao.queryByRowId(deviceRowId)
}
