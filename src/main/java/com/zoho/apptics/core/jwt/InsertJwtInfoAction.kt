/*
 * Builds a JwtInfo row from six values and inserts it through the DAO. mappedIdForRefreshing and
 * anonymousIdTime are assigned after construction because the entity's constructor does not take
 * them.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDB

internal class InsertJwtInfoAction(private val mappedDeviceId: String, private val token:String, private val fetchedTime:Long, private val isAnonymous:Boolean, private val mappedIdForRefreshing: String, private val anonymousIdTime:Long) {
    suspend operator fun invoke(db:AppticsDB){
        db.getJwtInfoDao().apply {
            val jwtInfo = JwtInfo(mappedDeviceId, token, fetchedTime, isAnonymous)
            jwtInfo.mappedIdForRefreshing = mappedIdForRefreshing
            jwtInfo.anonymousIdTime = anonymousIdTime
            insert(jwtInfo)
        }
    }
}
