package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

/**
 * Invalidates current userInfo records and inserts new one.
 */

internal suspend fun AppticsDB.replaceUserInfo(newUserInfo: AppticsUserInfo): Long {
    // Clears every row's flag first, so only the new record can stay current.
    getUserInfoDao().invalidateUserInfoRecords()
    return getUserInfoDao().insertNewUserInfo(newUserInfo)
}
