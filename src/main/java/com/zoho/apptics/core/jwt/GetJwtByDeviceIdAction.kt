/*
 * Does the same DAO lookup as GetJwtByMappedDeviceIdAction but takes a nullable device id and
 * passes null through unchanged.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDB

internal class GetJwtByDeviceIdAction(private val deviceId: String?) : suspend (AppticsDB) -> JwtInfo? {
    override suspend operator fun invoke(db: AppticsDB): JwtInfo? {
        return db.getJwtInfoDao().findJwtInfoByDeviceId(deviceId)
    }
}
