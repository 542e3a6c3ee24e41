/*
 * Passes the wrapped user record to the DAO's insert when invoked with a database.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class UserInfoSaver(private val userInfo: AppticsUserInfo) : suspend (AppticsDB) -> Unit {
    override suspend operator fun invoke(database: AppticsDB) {
        database.getUserInfoDao().insert(userInfo)
    }
}
