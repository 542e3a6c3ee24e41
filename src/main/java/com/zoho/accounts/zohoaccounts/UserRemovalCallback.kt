package com.zoho.accounts.zohoaccounts

/**
 * Told how the revoke request for a user's refresh token ended; either way the user is removed
 * from this device and the listener told. (This role was merged into app.disk.DiskCacheEditor;
 * its lines moved here.)
 */
class UserRemovalCallback(
    private val handler: AccountsHandler,
    private val userData: AccountInfo,
    private val listener: AuthStatusListener?,
) : AuthStatusListener {
    private val closed: Boolean = false

    /**
     * Passes userData to the handler, then forwards to the listener if there is one.
     */
    override fun onComplete() {
        handler.removeUser(userData)
        listener?.onComplete()
    }

    override fun onError() {
        if (!closed) {
            handler.removeUser(userData)
        }
        listener?.let {
            if (!closed) {
                it.onComplete()
            } else {
                it.onError()
            }
        }
    }
}
