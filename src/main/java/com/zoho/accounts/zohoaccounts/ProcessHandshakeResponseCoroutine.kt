/*
 * Hands a handshake response, which may be null, to the accounts manager's
 * processHandshakeResponse from a suspend call.
 */
package com.zoho.accounts.zohoaccounts

import app.network2.ApiResponse

internal class ProcessHandshakeResponseCoroutine(
    private val accountsManager: AccountsManager,
    private val fcmToken: String,
    private val handshakeID: String,
    private val response: ApiResponse?
) {
    suspend fun run() {
        accountsManager.processHandshakeResponse(response)
    }
}
