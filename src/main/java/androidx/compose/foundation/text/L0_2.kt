package androidx.compose.foundation.text

import com.zoho.accounts.zohoaccounts.AuthCallback
import com.zoho.accounts.zohoaccounts.AuthErrorCode
import com.zoho.accounts.zohoaccounts.AuthToken

/**
 * Not Compose: the sign-in callback of AccountsSessionUtil.authenticate that R8 merged under this
 * name. A token for the signed-in account reports success to [action], an error reports failure.
 */
class L0_2(private val action: (Boolean) -> Unit) : AuthCallback() {
    override fun onTokenReceived(authToken: AuthToken) {
        action(true)
    }

    override fun onError(error: AuthErrorCode) {
        action(false)
    }

    override fun onFinish() {}
}
