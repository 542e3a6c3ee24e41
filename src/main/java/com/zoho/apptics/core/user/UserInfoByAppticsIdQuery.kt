package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class UserInfoByAppticsIdQuery(private val appticsId: String) {

    /**
     * Matches on user id alone; org id plays no part in this lookup.
     */
    suspend operator fun invoke(database: AppticsDB) =
        database
            .getUserInfoDao()
            .getByUserId(appticsId)

}
