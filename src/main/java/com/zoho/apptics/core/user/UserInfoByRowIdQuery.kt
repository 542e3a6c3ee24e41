/*
 * Looks up a user record by its database row id, returning null when no row has that id.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class UserInfoByRowIdQuery(private val rowId: Int) : suspend (AppticsDB) -> AppticsUserInfo? {
    override suspend operator fun invoke(database: AppticsDB): AppticsUserInfo? =
        database
            .getUserInfoDao()
            .getByRowId(rowId)

}
