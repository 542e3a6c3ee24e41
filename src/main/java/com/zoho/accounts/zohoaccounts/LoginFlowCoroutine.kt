/*
 * Fetches the IAM token on the IO dispatcher, stores it when a user is given, then reports to the
 * callback on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountsManager.loginFlowCoroutine(user: AccountInfo?, accountsHandler:AccountsHandler, callback: AuthCallback?) {
    val iamToken = withContext(Dispatchers.IO) { accountsHandler.fetchIamTokenCoroutine(user) }
    if (user != null) withContext(Dispatchers.IO) { saveUserTokenCoroutine(user, iamToken) }
    withContext(Dispatchers.Main) { notifyLoginCallbackCoroutine(user, iamToken, callback) }
}
