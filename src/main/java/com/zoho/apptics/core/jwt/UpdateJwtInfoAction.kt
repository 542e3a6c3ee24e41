/*
 * Writes an existing JwtInfo back through the DAO's update, which Room matches by the mapped
 * device id primary key.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDB

internal class UpdateJwtInfoAction(private val jwtInfo: JwtInfo) : suspend (AppticsDB) -> Unit {
    override suspend operator fun invoke(db: AppticsDB){
        db.getJwtInfoDao().apply {
            update(jwtInfo)
        }
    }
}
