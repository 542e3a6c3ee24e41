package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

/**
 * Reads the latest valid device state.
 */
internal class GetDeviceInfo : suspend (AppticsDB) -> DeviceInfo? {
    override suspend fun invoke(db: AppticsDB): DeviceInfo? = db.getDeviceInfoDao().fetch()
}
