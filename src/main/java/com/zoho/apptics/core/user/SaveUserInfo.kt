/*
 * Runs replaceUserInfo in one Room transaction, so the flag reset and the insert commit together.
 */
package com.zoho.apptics.core.user

import androidx.room.withTransaction
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.saveUserInfo(newUserInfo: AppticsUserInfo): Long {
    return withTransaction {
        replaceUserInfo(newUserInfo)
    }
}
