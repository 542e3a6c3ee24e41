/*
 * Lazily sets up the shared AccountsHandler instance and cache, then asks that instance for the
 * current user's token.
 */
package com.zoho.accounts.zohoaccounts

import java.util.HashMap

internal suspend fun contextSession(manager: AccountsManager): AuthToken? {
    val context = manager.context
    if(AccountsHandler.instance == null){
        AccountsHandler.instance = AccountsHandler(context!!)
    }
    // The database helper is reassigned on every call, unlike the instance and cache.
    AccountsHandler.dbHelper = AccountsDatabaseHelper.getInstance(context)
    if(AccountsHandler.cache == null){
        AccountsHandler.cache = HashMap()
    }
    return AccountsHandler.instance!!.internalGetToken(AccountsManager.currentUser, true)
}
