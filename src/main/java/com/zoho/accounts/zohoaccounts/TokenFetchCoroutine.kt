/*
 * Suspending wrapper that returns AccountsManager.fetchUserInfo for the given token and base URL.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun tokenFetch(manager: AccountsManager, accessToken: String, baseURL: String) =
    manager.fetchUserInfo(accessToken, baseURL)
