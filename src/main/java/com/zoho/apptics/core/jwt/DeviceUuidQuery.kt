/*
 * Returns the uuid from the newest AppticsDeviceInfo row, the one with the highest rowId, among
 * rows that have a non-empty deviceId and isValid equal to 1.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.DaoSupport

internal suspend fun AppticsDB.queryDeviceUuid(): String {
    val deviceInfoDao = getDeviceInfoDao()
    val sql = "SELECT uuid FROM AppticsDeviceInfo WHERE deviceId != '' AND isValid = 1 ORDER BY rowId DESC LIMIT 1"
    // No such row gives an empty uuid.
    return DaoSupport.query(deviceInfoDao.database, sql, emptyArray()) { if (it.moveToFirst()) it.getString(0).orEmpty() else "" }
}
