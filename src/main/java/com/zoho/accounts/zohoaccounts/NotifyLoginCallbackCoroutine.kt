/*
 * Suspend wrapper calling notifyLoginCallback directly, without changing the dispatcher.
 */
package com.zoho.accounts.zohoaccounts

suspend fun AccountsManager.notifyLoginCallbackCoroutine(user: AccountInfo?, iamToken: AuthToken?, callback: AuthCallback?) = notifyLoginCallback(user, iamToken, callback)
