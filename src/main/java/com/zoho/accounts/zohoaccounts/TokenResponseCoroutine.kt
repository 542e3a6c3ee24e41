package com.zoho.accounts.zohoaccounts

internal suspend fun tokenResponse(manager: AccountsManager, response: AuthToken?) {
    // The callback of the sign-in flow in progress; without one the assertion below throws
    val callback: AuthCallback? = AccountsManager.authCallback
    val listener = callback!!
    // Only status OK delivers the token; any other status goes to onError.
    if (response!!.status == AuthErrorCode.OK) {
        listener.onTokenReceived(response)
    } else {
        listener.onError(response.status)
    }
}
