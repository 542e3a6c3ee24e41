/*
 * After the accounts client is obtained, the value of C0_2.l?.z is stored under
 * DATA_CENTER_LOCATION, or an empty string if it is null. The progress dialog is then closed and
 * LaunchActivity picks its start screen.
 */
package com.zoho.zcaller.ui

import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.util.AccountsSessionUtil

internal fun TokenFetchListener.DataCenterLocationJob(activity: LaunchActivity) {
                AccountsSessionUtil.accountsClientFor(AccountsSessionUtil)
                val dcLocation = C0_2.l?.z
                BraraLix.putString("DATA_CENTER_LOCATION", dcLocation ?: "")
                dismissProgressDialog()
                activity.resolveStartScreen()
}
