package com.zoho.accounts.zohoaccounts

import callbacks.CheckAndLogoutCallback

/**
 * Ends an account check (close_account) or a forced refresh (the ForceTokenReason's name as
 * reason): when token says the account can no longer be used, AccountsManager.handleAccountAction
 * removes user and this hears when that is done; either way checkAndLogoutCallBack gets token.
 */
class TokenResultCallback(
    val token: AuthToken,
    val manager: AccountsManager,
    val user: AccountInfo,
    val reason: String,
    val checkAndLogoutCallBack: CheckAndLogoutCallback,
) : AuthStatusListener {
    override fun onComplete() {
        checkAndLogoutCallBack.onResult(token)
    }

    override fun onError() {
        checkAndLogoutCallBack.onResult(token)
    }
}
