package com.zoho.apptics.core.user

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class CurrentUserIdLoader(private val userManager: UserManager) : suspend (CoroutineScope) -> Unit {
    /**
     * The form the app's start launches it in; the continuation slot is not needed.
     */
    constructor(userManager: UserManager, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(userManager)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val existingCurrentUser = userManager.userState
        val currentUser = userManager.getCurrentUserInfo()
        // Stores -1 when getCurrentUserInfo returns null; otherwise that record's row id.
        existingCurrentUser.set(currentUser?.rowId ?: -1)
    }

}
