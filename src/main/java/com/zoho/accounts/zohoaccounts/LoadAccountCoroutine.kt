/*
 * Forces a token refresh on the IO dispatcher, then processes the result on the Main dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAccountCoroutine(manager: AccountsManager) {
    val response = refreshTokenCoroutine(manager)
    withContext(Dispatchers.Main) { processToken(manager, response) }
}
