package com.zoho.accounts.zohoaccounts

internal class FetchTokenCoroutine(
    private val accountsHandler: AccessTokenManager,
    private val user: AccountInfo
) {
    suspend fun run(): AuthToken? {
        // Calls fetchToken with true as the second argument; the result may be null.
        return accountsHandler.internalGetToken(user, true)
    }
}

/** The fetch step as the session set-up calls it. */
internal suspend fun fetchTokenCoroutine(accountsHandler: AccountsHandler, user: AccountInfo): AuthToken? =
    FetchTokenCoroutine(accountsHandler, user).run()
