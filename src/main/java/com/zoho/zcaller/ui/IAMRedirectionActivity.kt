/*
 * Activity that runs its superclass setup in onCreate, then passes itself to the accounts client
 * obtained from AccountsSessionUtil.
 */
package com.zoho.zcaller.ui

import android.os.Bundle
import com.zoho.zcaller.util.AccountsSessionUtil
import h.h_2

class IAMRedirectionActivity : h_2() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val authUtil = AccountsSessionUtil
        val accountsClient = AccountsSessionUtil.accountsClientFor(authUtil)
        accountsClient.v(this)
    }
}
