package com.zoho.accounts.zohoaccounts

internal suspend fun tokenResponse(manager: AccountsManager, response: AuthToken?) {
    // No callback is ever assigned here, so the assertion below always throws
    val callback: AuthCallback? = null
    val listener = callback!!
    // Only status OK delivers the token; any other status goes to onError.
    if (response!!.status == AuthErrorCode.OK) {
        listener.onTokenReceived(response)
    } else {
        listener.onError(response.status)
    }
}
