/*
 * Fetches the record matching userId and orgId, matching a null orgId as an empty string, and
 * returns null when nothing matches.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class UserInfoByUserOrgQuery(
    private val userId: String,
    private val orgId: String?
) : suspend (AppticsDB) -> AppticsUserInfo? {
    override suspend operator fun invoke(database: AppticsDB): AppticsUserInfo? =
        database
            .getUserInfoDao()
            .getByUserIdAndOrgId(userId, orgId.orEmpty())

}
