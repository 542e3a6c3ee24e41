/*
 * Finds the user record whose user id equals appticsUserId through getByUserId, returning null
 * when no record matches.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class UserInfoByAppticsUserIdQuery(private val appticsUserId: String) : suspend (AppticsDB) -> AppticsUserInfo? {
    override suspend operator fun invoke(database: AppticsDB): AppticsUserInfo? =
        database
            .getUserInfoDao()
            .getByUserId(appticsUserId)

}
