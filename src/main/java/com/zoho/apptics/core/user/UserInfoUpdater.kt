package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class UserInfoUpdater(private val userInfo: AppticsUserInfo) {
    /**
     * Writes through the DAO insert, the same call UserInfoSaver makes.
     */
    suspend operator fun invoke(database: AppticsDB) {
        database
            .getUserInfoDao()
            .insert(userInfo)
    }

}
