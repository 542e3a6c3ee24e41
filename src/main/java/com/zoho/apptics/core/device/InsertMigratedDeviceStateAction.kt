/*
 * Inserts a DeviceInfo built during legacy migration through the device info DAO and returns the
 * DAO's Long result.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class InsertMigratedDeviceStateAction(private val migratedDeviceState: DeviceInfo) : suspend (AppticsDB) -> Long {
    override suspend operator fun invoke(db: AppticsDB): Long {
        val dao = db.getDeviceInfoDao()
        return dao.insert(migratedDeviceState)
    }
}
