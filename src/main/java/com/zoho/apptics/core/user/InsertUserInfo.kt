/*
 * Upserts a user row, either adding it or overwriting it by rowId.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertUserInfo(appticsUserInfo: AppticsUserInfo) = getUserInfoDao().insert(appticsUserInfo)
