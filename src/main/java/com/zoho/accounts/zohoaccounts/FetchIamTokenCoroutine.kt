package com.zoho.accounts.zohoaccounts

/**
 * Always passes false to fetchIamToken and runs on the caller's dispatcher.
 */
suspend fun AccountsHandler.fetchIamTokenCoroutine(user: AccountInfo?) = fetchIamToken(user, false)
