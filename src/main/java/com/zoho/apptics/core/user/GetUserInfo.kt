/*
 * Finds a user row by user and org id, with a null orgId replaced by the empty default.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getUserInfo(userId: String?, orgId: String?): AppticsUserInfo? {
    val userInfoDao = getUserInfoDao()
    return userInfoDao.getByUserIdAndOrgId(userId, orgId ?: "")
}
