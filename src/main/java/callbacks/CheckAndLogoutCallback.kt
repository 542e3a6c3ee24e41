package callbacks

import com.zoho.accounts.zohoaccounts.AuthToken

/** Gets the token that a forced refresh or an account check ends with. */
fun interface CheckAndLogoutCallback {
    fun onResult(token: AuthToken)
}
