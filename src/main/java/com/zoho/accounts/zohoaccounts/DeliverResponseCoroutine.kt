/*
 * Passes a token, the current account and authCallback to deliverResponse.
 */
package com.zoho.accounts.zohoaccounts

suspend fun deliverResponseCoroutine(manager: AccountsManager, response: AuthToken) {
    manager.deliverResponse(AccountsManager.currentAccount, response, AccountsManager.authCallback)
}
