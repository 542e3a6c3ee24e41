/*
 * Fetches user info with the IAM token on the caller's dispatcher, then passes the response, token
 * and user to handleNetworkResponse, which runs on the main dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun userSetupCoroutine(
    accountsHandler: AccountsHandler,
    context: Context,
    iamToken: AuthToken,
    user: AccountInfo,
    accountsManager: AccountsManager
) {
    val resp = accountsHandler.fetchUserInfo(
        context,
        iamToken.token,
        user
    )

    withContext(Dispatchers.Main) {
        handleNetworkResponse(
            accountsManager,
            context,
            resp,
            iamToken,
            user
        )
    }

}
