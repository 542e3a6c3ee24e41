package com.zoho.accounts.zohoaccounts

/**
 * Hands every result on to target, the callback that was registered before. (This role was merged
 * into CallbackAdapter as mode 1; its lines moved here.) onTokenReceived and onError tolerate a
 * null target, onFinish needs one.
 */
class ForwardingAuthCallback(val target: AuthCallback?) : AuthCallback() {
    override fun onTokenReceived(token: AuthToken) {
        target?.onTokenReceived(token)
    }

    override fun onError(errorCode: AuthError) {
        target?.onError(errorCode)
    }

    override fun onFinish() {
        (target as AuthCallback).onFinish()
    }
}
