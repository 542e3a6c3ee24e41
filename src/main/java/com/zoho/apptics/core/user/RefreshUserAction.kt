/*
 * Registers or refreshes one stored user row while holding userManager.userMutex, so concurrent
 * refreshes run one after another. It first requests without forcing a new JWT and repeats the
 * request once with a forced refresh when the status is 6. When notifyUserChange is set, it also
 * starts a module-updates refresh in the background.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.moduleupdates.RefreshUpdatesAction
import com.zoho.apptics.core.network.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class RefreshUserAction(
    private val userManager: UserManager,
    private val userRowId: Int,
    private val notifyUserChange: Boolean
) {
    suspend operator fun invoke(): ApiResponse {
        return userManager.userMutex.withLock {
            val freshUserResponse = RequestUserTokenAction(userManager, userRowId, false).invoke().let { response ->
                // Retries once with a refreshed token
                if (response.statusCode == 6) {
                    RequestUserTokenAction(userManager, userRowId, true).invoke()
                } else {
                    response
                }
            }
            // The refresh runs whether or not registration succeeded, and it is launched without
            // being awaited, so the mutex is released before the refresh finishes.
            if (notifyUserChange) {
                userManager.moduleUpdateManager?.run {
                    CoroutineScope(workerDispatcher).launch {
                        RefreshUpdatesAction(this@run).invoke()
                    }
                }
            }
            return@withLock freshUserResponse
        }
    }
}
