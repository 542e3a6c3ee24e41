package com.zoho.accounts.zohoaccounts

/*
 * The coroutine steps that their callers call as functions, handed to what does the work.
 */

internal suspend fun fetchTokenCoroutine(accountsHandler: AccountsHandler, user: AccountInfo): AuthToken? =
    FetchTokenCoroutine(accountsHandler, user).run()

/** Gives a loaded token to the callback of the flow in progress. */
internal fun processToken(manager: AccountsManager, response: AuthToken) =
    manager.deliverResponse(AccountsManager.currentAccount, response, AccountsManager.callback)

internal suspend fun signOutCoroutine(manager: AccountsManager, account: AccountInfo, listener: ErrorForwardingListener) =
    manager.signOut(manager.context, account, listener)
