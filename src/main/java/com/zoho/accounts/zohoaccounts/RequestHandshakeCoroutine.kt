/*
 * Posts the handshake form to url with the login parameters and headers, then hands the response
 * to ProcessHandshakeResponseCoroutine on the main dispatcher. The headers are copied into a
 * mutable map before posting. When the client obtained from the manager's context is null, no
 * request is sent, but a null response is still processed. run suspends until that processing
 * finishes.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network2.ApiResponse

internal class RequestHandshakeCoroutine(
    private val accountsManager: AccountsManager,
    private val url: String,
    private val loginParams: java.util.HashMap<String, String>,
    private val headers: Map<String, String>,
    private val fcmToken: String,
    private val handshakeID: String
) {
    suspend fun run() {
        val client = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.l(accountsManager.context)
        val response = client?.postForm(url, loginParams, headers.toMutableMap())
        // The response is handled on the main thread
        withContext(Dispatchers.Main) {
            processHandshakeResponseCoroutine(fcmToken, handshakeID, response)
        }
    }

    private suspend fun processHandshakeResponseCoroutine(
        fcmToken: String,
        handshakeID: String,
        response: ApiResponse?
    ) {
        ProcessHandshakeResponseCoroutine(
            accountsManager = accountsManager,
            fcmToken = fcmToken,
            handshakeID = handshakeID,
            response = response
        ).run()
    }
}
