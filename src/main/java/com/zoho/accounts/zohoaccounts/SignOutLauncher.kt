/*
 * Starts sign-out of the current account in GlobalScope. The outcome reaches authCallback through
 * ErrorForwardingListener.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SignOutLauncher(private val manager: AccountsManager) : () -> Unit {
    override fun invoke() {
        ZohoAuthHelper.getIAMAPIHelper(manager.context)
        // Read before the launch, so a null account throws on the caller's thread.
        val account = AccountsManager.currentAccount!!
        val listener = ErrorForwardingListener()
        GlobalScope.launch { signOutCoroutine(manager, account, listener) }
    }
}
