/*
 * Re-saves a user row, which the DAO first marks as unsynced.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateUserInfo(userInfo: AppticsUserInfo) = getUserInfoDao().updateUserInfo(userInfo)
