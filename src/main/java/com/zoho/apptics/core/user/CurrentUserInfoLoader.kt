/*
 * Reads the current user's record by running CurrentUserInfoQuery inside appticsDb's withDatabase,
 * returning null when none exists.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.withDatabase

internal class CurrentUserInfoLoader(private val userManager: UserManager) {

    suspend operator fun invoke(): AppticsUserInfo? = userManager
        .appticsDb
        .withDatabase { appticsDB -> CurrentUserInfoQuery().invoke(appticsDB) }

}
