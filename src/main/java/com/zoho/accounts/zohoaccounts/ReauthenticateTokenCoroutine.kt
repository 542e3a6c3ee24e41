/*
 * Starts a refresh of the user's token through the manager. A TokenResultCallback handles the
 * result and carries the token, the force reason's enum name and the logout callback.
 */
package com.zoho.accounts.zohoaccounts

import callbacks.CheckAndLogoutCallback
import tokens.ForceTokenReason

internal fun reauthenticateTokenCoroutine(
    manager: AccountsManager,
    user: AccountInfo,
    token: AuthToken,
    checkAndLogoutCallBack: CheckAndLogoutCallback,
    forceTokenReason: ForceTokenReason,
) {
    val reason = forceTokenReason.name

    manager.refreshToken(
        user,
        token,
        TokenResultCallback(token, manager, user, reason, checkAndLogoutCallBack),
    )
}
