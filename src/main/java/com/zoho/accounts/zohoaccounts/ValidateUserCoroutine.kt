/*
 * Gets the user's token synchronously from the handler; the refresh flow calls it on the IO
 * dispatcher.
 */
package com.zoho.accounts.zohoaccounts

internal fun validateUserCoroutine(accountsHandler: AccountsHandler, user: AccountInfo): AuthToken =
    accountsHandler.internalGetToken(user, true)
