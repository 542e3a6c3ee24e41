/*
 * Forces a token refresh for one user. It first makes sure the shared AccountsHandler state
 * exists. Then, holding that user's lock, it either reports back through the logout callback when
 * a refresh is not allowed, or gets a token on the IO dispatcher and hands it to the refresh step
 * on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import callbacks.CheckAndLogoutCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tokens.ForceTokenReason
import java.util.HashMap

internal suspend fun forceTokenRefreshCoroutine(
    manager: AccountsManager,
    user: AccountInfo,
    forceTokenReason: ForceTokenReason,
    checkAndLogoutCallBack: CheckAndLogoutCallback,
) {
    val context = manager.context
    // The shared handler and request map are created here if they are missing, so this path works
    // even when nothing set them up before.
    if (AccountsHandler.instance == null) {
        AccountsHandler.instance = AccountsHandler(context)
    }
    AccountsHandler.databaseHelper = AccountsDatabaseHelper.getInstance(context)
    if (AccountsHandler.tokenRequests == null) {
        AccountsHandler.tokenRequests = HashMap()
    }
    val accountsHandler = AccountsHandler.instance!!

    // one lock per user, so refreshes for the same user run one at a time
    val semaphore = AccountsManager.semaphores.getOrPut(user.userId) { Mutex() }
    // The lock is held across the check, the fetch and the hand-off, so a second refresh for the
    // same user waits until these steps finish.
    semaphore.withLock {
        if (!accountsHandler.canRefreshToken(user, forceTokenReason)) {
            withContext(Dispatchers.Main) { logoutCallbackCoroutine(checkAndLogoutCallBack) }
            return
        }
        val authToken = withContext(Dispatchers.IO) { validateUserCoroutine(accountsHandler, user) }
        withContext(Dispatchers.Main) {
            reauthenticateTokenCoroutine(manager, user, authToken, checkAndLogoutCallBack, forceTokenReason)
        }
    }
}
