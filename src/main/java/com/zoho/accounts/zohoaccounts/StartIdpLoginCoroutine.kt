/*
 * Prepares keys, builds the login URL and opens it for IDP or standard login.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

suspend fun AccountsManager.startIdpLoginCoroutine(isIDPLogin: Boolean, context: Context) {
    // Key and URL use the receiver's context, not the parameter.
    CryptoUtil.generateKeyPairIfMissing(this.context)
    val authURL = ZohoAuthHelper.buildLoginUrl(this.context, isIDPLogin)
    val iamManager = AccountsManager.getInstance(context)
    iamManager.getStatusMessage(context, 1)
    openAuthUrl(authURL, 1, false, null)
}
