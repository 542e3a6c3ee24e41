package androidx.compose.foundation.text

import com.zoho.accounts.zohoaccounts.AuthCallback
import com.zoho.accounts.zohoaccounts.AuthErrorCode
import com.zoho.accounts.zohoaccounts.AuthToken
import com.zoho.zcaller.util.AccountsSessionUtil

/**
 * Not Compose: the sign-out callback of AccountsSessionUtil.authenticate that R8 merged under this
 * name. Once the sign-in SDK has signed the account out, the app's data is cleared and [action]
 * hears how that went; an error reports failure.
 */
class L0_2(private val action: (Boolean) -> Unit) : AuthCallback() {
    override fun onTokenReceived(authToken: AuthToken) {
        AccountsSessionUtil.runDebugReset(action)
    }

    override fun onError(error: AuthErrorCode) {
        action(false)
    }

    override fun onFinish() {}
}
