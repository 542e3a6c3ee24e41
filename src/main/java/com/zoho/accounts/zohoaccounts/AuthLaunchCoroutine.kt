/*
 * Initialises CryptoUtil with the manager's app context, then asks the manager to open the given
 * auth URL.
 */
package com.zoho.accounts.zohoaccounts

import androidx.fragment.app.FragmentActivity

suspend fun authLaunchCoroutine(
    accountsManager: AccountsManager,
    authUrl: String,
    activity: FragmentActivity?
) {
    CryptoUtil.initialize(accountsManager.appContext)

    accountsManager.openAuthUrl(authUrl, 0, true, activity)
}
