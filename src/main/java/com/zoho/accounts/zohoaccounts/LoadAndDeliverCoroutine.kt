/*
 * Fetches the current token on IO, then delivers it to authCallback on the Main dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAndDeliverCoroutine(manager: AccountsManager) {
    val response = fetchCurrentTokenCoroutine(manager)
    withContext(Dispatchers.Main) { deliverResponseCoroutine(manager, response) }
}
