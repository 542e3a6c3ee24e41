/*
 * Inserts a migrated AppticsUserInfo as a new user through the user info DAO and returns the DAO's
 * Long result.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.user.AppticsUserInfo

internal class InsertMigratedUserAction(private val migratedUser: AppticsUserInfo) : suspend (AppticsDB) -> Long {
    override suspend operator fun invoke(db: AppticsDB): Long {
        val dao = db.getUserInfoDao()
        return dao.insertNewUserInfo(migratedUser)
    }
}
