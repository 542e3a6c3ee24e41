/*
 * Fetches the current user's record from the given database's user-info DAO, or null when there is
 * none.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class CurrentUserInfoQuery : suspend (AppticsDB) -> AppticsUserInfo? {
    override suspend operator fun invoke(database: AppticsDB): AppticsUserInfo? = database.getUserInfoDao().getCurrentUser()
}
