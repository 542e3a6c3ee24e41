/*
 * Invoking it launches loadAccountCoroutine in GlobalScope, which is tied to no lifecycle, and
 * returns at once.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshLauncher(private val manager: AccountsManager) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch { loadAccountCoroutine(manager) }
    }
}
