package com.zoho.accounts.zohoaccounts

/**
 * Always passes false to internalGetToken and runs on the caller's dispatcher.
 */
suspend fun AccountsHandler.fetchIamTokenCoroutine(user: AccountInfo?) = internalGetToken(user, false)
