package com.zoho.accounts.zohoaccounts

/*
 * The coroutine steps that their callers call as functions, handed to what does the work.
 */

/** Gives a loaded token to the callback of the flow in progress. */
internal fun processToken(manager: AccountsManager, response: AuthToken) =
    manager.deliverResponse(AccountsManager.currentAccount, response, AccountsManager.callback)

internal suspend fun signOutCoroutine(manager: AccountsManager, account: AccountInfo, listener: ErrorForwardingListener) =
    manager.signOut(manager.context, account, listener)

/** The close-account step as the session set-up calls it. */
internal suspend fun closeAccountCoroutine(
    manager: AccountsManager,
    user: AccountInfo,
    token: AuthToken?,
    checkAndLogoutCallBack: callbacks.CheckAndLogoutCallback,
) = CloseAccountCoroutine(manager, user, token!!, checkAndLogoutCallBack).run()
