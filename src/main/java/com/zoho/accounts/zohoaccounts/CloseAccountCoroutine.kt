/*
 * Runs the close-account action for one user and token through handleAccountAction, with a
 * TokenResultCallback tagged close_account that also holds the caller's CheckAndLogoutCallBack.
 */
package com.zoho.accounts.zohoaccounts

import listeners.CheckAndLogoutCallBack

internal class CloseAccountCoroutine(
    private val accountsManager: AccountsManager,
    private val user: AccountInfo,
    private val token: AuthToken,
    private val checkAndLogoutCallBack: CheckAndLogoutCallBack
) {
    suspend fun run() {
        val callback = TokenResultCallback(token, accountsManager, user, "close_account", checkAndLogoutCallBack)
        accountsManager.handleAccountAction(user, token, callback)
    }
}
