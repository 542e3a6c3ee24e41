package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal class CurrentUserInfoQuery {
    /**
     * Runs against a database the caller supplies and opens none itself.
     */
    suspend operator fun invoke(database: AppticsDB) = database.getUserInfoDao().getCurrentUser()
}
