/*
 * Passes the token to callback; nothing happens when callback is null.
 */
package com.zoho.accounts.zohoaccounts

suspend fun notifyCallbackCoroutine(callback: AuthCallback?, iamToken: AuthToken) {
    callback?.onTokenReceived(iamToken)
}
