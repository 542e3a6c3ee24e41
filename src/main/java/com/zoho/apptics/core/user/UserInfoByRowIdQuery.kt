package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class UserInfoByRowIdQuery(private val rowId: Int) {
    /**
     * Looks up by the numeric row id, not by user or org id.
     */
    suspend operator fun invoke(database: AppticsDB) =
        database
            .getUserInfoDao()
            .getByRowId(rowId)

}
