package app.accounts

import com.zoho.accounts.zohoaccounts.AccountsDatabaseHelper
import com.zoho.accounts.zohoaccounts.AccountsManagerImpl

/**
 * Opens the sign-in SDK's accounts database on a worker thread at start, once AppConfig holds the
 * client id, server, redirect URL and scopes, so the first sign-in check finds it ready.
 */
class AccountsStartTask(private val manager: AccountsManagerImpl) : Thread() {

    override fun run() {
        AccountsDatabaseHelper.getInstance(manager.mContext)
    }
}
