package callbacks

import com.zoho.accounts.zohoaccounts.AuthToken

/** Hears how a sign-out ended. */
interface SignOutListener {
    fun onSuccess()

    fun onFailure(error: AuthToken)
}
