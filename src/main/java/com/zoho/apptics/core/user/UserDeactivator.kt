/*
 * Looks up the record whose user id matches appticsUserId and, if one exists, marks it synced and
 * writes it back through UserInfoUpdater.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.withDatabase

internal class UserDeactivator(
    private val userManager: UserManager,
    private val appticsUserId: String
) {
    suspend operator fun invoke() {
        val userInfo =
            userManager.appticsDb.withDatabase {
                UserInfoByAppticsUserIdQuery(appticsUserId).invoke(it)
            }
        // When no record matches, nothing is written.
        userInfo?.let {
            it.isSynced = true
            userManager.appticsDb.withDatabase { database ->
                UserInfoUpdater(it).invoke(
                    database
                )
            }
        }
    }
}
