/*
 * Database action that writes the held JwtInfo back through jwtInfoDao.update, so any clearing
 * must already be set on that object.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDB

internal class ClearJwtInfo(private val jwtInfo: JwtInfo) : suspend (AppticsDB) -> Unit {
    override suspend operator fun invoke(db: AppticsDB) {
        db.jwtInfoDao.update(jwtInfo)
    }
}
