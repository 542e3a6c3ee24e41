/*
 * Reports an OK result to the check-and-logout callback without any token work.
 */
package com.zoho.accounts.zohoaccounts

import callbacks.CheckAndLogoutCallback

internal fun logoutCallbackCoroutine(checkAndLogoutCallBack: CheckAndLogoutCallback) {
    checkAndLogoutCallBack.onResult(AuthToken(AuthError.OK))
}
