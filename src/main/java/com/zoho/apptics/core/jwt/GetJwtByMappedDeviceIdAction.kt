/*
 * Looks up the stored JwtInfo for the given mapped device id and returns null when the DAO finds
 * none.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDB

internal class GetJwtByMappedDeviceIdAction(private val mappedDeviceId: String) : suspend (AppticsDB) -> JwtInfo? {
    override suspend operator fun invoke(db: AppticsDB): JwtInfo? {
        return db.getJwtInfoDao().findJwtInfoByDeviceId(mappedDeviceId)
    }
}
