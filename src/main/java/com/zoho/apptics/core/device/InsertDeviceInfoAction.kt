/*
 * Inserts the device info given at construction through the database's device info DAO and returns
 * the DAO's Long result.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class InsertDeviceInfoAction(private val deviceInfoAtCurrentState: DeviceInfo) : suspend (AppticsDB) -> Long {
    override suspend operator fun invoke(db: AppticsDB): Long {
        val dao = db.getDeviceInfoDao()
        return dao.insert(deviceInfoAtCurrentState)
    }
}
