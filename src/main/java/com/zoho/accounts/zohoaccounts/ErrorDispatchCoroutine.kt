package com.zoho.accounts.zohoaccounts

// Google sign-in/sign-up errors are not forwarded to the token callback
internal suspend fun errorDispatch(urlFor: String?, errorCode: AuthErrorCode) {
    // A null urlFor is still forwarded.
    if (urlFor != "GSignIn" && urlFor != "GSignUp") {
        AccountsManager.callback?.onError(errorCode)
    }
}
