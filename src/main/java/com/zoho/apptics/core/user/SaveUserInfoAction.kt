/*
 * Inserts the given user row through the database's userInfoDao, as a suspend function of
 * AppticsDB that executeOnDb can run.
 */
package com.zoho.apptics.core.user

import androidx.annotation.WorkerThread
import com.zoho.apptics.core.AppticsDB

/**
 * Saves user info to the database
 * */
internal class SaveUserInfoAction(private val userInfo: AppticsUserInfo) : suspend (AppticsDB) -> Unit {
    @WorkerThread
    override suspend operator fun invoke(db: AppticsDB) {
        db.userInfoDao.insert(userInfo)
    }
}
