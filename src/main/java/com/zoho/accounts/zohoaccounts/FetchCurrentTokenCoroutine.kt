package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The current account's access token: the stored one, refreshed only when it is about to expire
 * (refreshTokenCoroutine forces the refresh). Runs on the IO dispatcher. Throws if context is
 * null while no instance exists, or if currentAccount is null.
 */
suspend fun fetchCurrentTokenCoroutine(manager: AccountsManager) : AuthToken = withContext(Dispatchers.IO) {
    val context = manager.context
    if (AccessTokenManager.instance == null) {
        AccessTokenManager.instance = AccessTokenManager(context!!)
    }
    AccessTokenManager.databaseHelper = AccountsDatabaseHelper.getInstance(context)
    if (AccessTokenManager.cache == null) {
        AccessTokenManager.cache = HashMap()
    }
    AccessTokenManager.instance!!.internalGetToken(AccountsManager.currentAccount!!, false)
}
