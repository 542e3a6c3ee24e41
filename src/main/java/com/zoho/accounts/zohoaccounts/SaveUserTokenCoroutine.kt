/*
 * Suspend wrapper calling saveUserToken directly, on whatever dispatcher invoked it.
 */
package com.zoho.accounts.zohoaccounts

suspend fun AccountsManager.saveUserTokenCoroutine(user: AccountInfo, iamToken: AuthToken) = saveUserToken(user, iamToken)
