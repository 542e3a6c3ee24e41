/*
 * Sends sign-out results to AccountsManager.authCallback: success as a close_account token,
 * failure as its status. Nothing happens if authCallback is null.
 */
package com.zoho.accounts.zohoaccounts

import callbacks.SignOutListener

class ErrorForwardingListener : SignOutListener {
    override fun onSuccess() {
        AccountsManager.authCallback?.onTokenReceived(AuthToken(AuthError.close_account))
    }

    override fun onFailure(error: AuthToken) {
        AccountsManager.authCallback?.onError(error.status)
    }
}
