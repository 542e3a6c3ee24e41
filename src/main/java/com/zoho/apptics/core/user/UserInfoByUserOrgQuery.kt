package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class UserInfoByUserOrgQuery(
    private val userId: String,
    private val orgId: String?
) {
    /**
     * A null org id is queried as an empty string, so both match the same rows.
     */
    suspend operator fun invoke(database: AppticsDB) =
        database
            .getUserInfoDao()
            .getByUserIdAndOrgId(userId, orgId.orEmpty())

}
