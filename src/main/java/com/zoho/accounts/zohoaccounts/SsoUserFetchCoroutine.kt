/*
 * Fetches user info on the IO dispatcher, then passes the response and the caller's flags to
 * UserSyncCoroutine on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ssoUserFetch(manager: AccountsManager, accessToken: String, baseURL: String, isSSOAccount: Boolean, location: String, userFetchListener: AuthMarker, isLoginFlow: Boolean) {
    val response = withContext(Dispatchers.IO) { manager.fetchUserInfo(accessToken, baseURL) }
    withContext(Dispatchers.Main) { com.zoho.accounts.zohoaccounts.UserSyncCoroutine(response, isSSOAccount, location, userFetchListener, baseURL, isLoginFlow) }
}
