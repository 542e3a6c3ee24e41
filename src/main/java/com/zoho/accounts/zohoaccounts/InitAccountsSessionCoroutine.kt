/*
 * Opens an account session. After making sure the shared AccountsHandler, its database helper and
 * its request map are set up, it fetches the user's token on the IO dispatcher. It then passes the
 * token and the callback to the close step on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import callbacks.CheckAndLogoutCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

internal suspend fun initAccountsSessionCoroutine(
    manager: AccountsManager,
    user: AccountInfo,
    checkAndLogoutCallBack: CheckAndLogoutCallback,
) {
    val context = manager.context
    if (AccountsHandler.instance == null) {
        AccountsHandler.instance = AccountsHandler(context)
    }
    AccountsHandler.databaseHelper = AccountsDatabaseHelper.getInstance(context)
    if (AccountsHandler.tokenRequests == null) {
        AccountsHandler.tokenRequests = HashMap()
    }
    val accountsHandler = AccountsHandler.instance!!
    val authToken = withContext(Dispatchers.IO) { fetchTokenCoroutine(accountsHandler, user) }
    withContext(Dispatchers.Main) {
        closeAccountCoroutine(manager, user, authToken, checkAndLogoutCallBack)
    }
}
