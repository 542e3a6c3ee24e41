package com.zoho.accounts.zohoaccounts

/**
 * An AuthCallback whose subclasses implement b (token received) and c (error) instead of
 * onTokenReceived and onError.
 */
abstract class E0_2 : AuthCallback() {
    abstract override fun b(authToken: AuthToken?)
    abstract override fun c(error: AuthErrorCode?)
    override fun onTokenReceived(authToken: AuthToken?) = b(authToken)
    override fun onError(error: AuthErrorCode?) = c(error)
    override fun onFinish() {}
}
