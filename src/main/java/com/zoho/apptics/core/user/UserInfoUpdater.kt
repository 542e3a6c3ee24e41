/*
 * Writes the wrapped user record back by passing it to the DAO's insert method.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class UserInfoUpdater(private val userInfo: AppticsUserInfo) : suspend (AppticsDB) -> Unit {
    override suspend operator fun invoke(database: AppticsDB) {
        database
            .getUserInfoDao()
            .insert(userInfo)
    }

}
