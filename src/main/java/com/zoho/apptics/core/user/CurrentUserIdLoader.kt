package com.zoho.apptics.core.user

internal class CurrentUserIdLoader(private val userManager: UserManager) {
    suspend operator fun invoke() {
        val existingCurrentUser = userManager.userState
        val currentUser = userManager.clearUserInfo()
        // Stores -1 when clearUserInfo returns null; otherwise that record's version.
        existingCurrentUser.set(currentUser?.version ?: -1)
    }

}
