package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB
import util.MathUtils

/**
 * Same insert as InsertDeviceInfoAction, applied to the row built from legacy data.
 */
internal class InsertMigratedDeviceStateAction(private val migratedDeviceState: DeviceInfo) : suspend (AppticsDB) -> Long {
    override suspend operator fun invoke(db: AppticsDB): Long {
        val dao = db.getDeviceInfoDao()
        return MathUtils.execute(dao.database,DeviceInfoInsertCallable(dao,migratedDeviceState,0))
    }
}
