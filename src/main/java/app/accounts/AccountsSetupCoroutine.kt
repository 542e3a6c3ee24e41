package app.accounts

import com.zoho.accounts.zohoaccounts.AccountsDatabaseHelper
import com.zoho.accounts.zohoaccounts.AccountsHandler
import com.zoho.zcaller.ApplicationClass
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap
import kotlin.coroutines.Continuation

/**
 * The account set-up that the Application launches on IO at start: it creates the sign-in SDK's
 * shared handler, database helper and token cache when they are not there yet. The argument is
 * the completion of the lowered suspend lambda; the Application passes null.
 */
class AccountsSetupCoroutine(private val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = ApplicationClass.instance
        if (AccountsHandler.instance == null) {
            AccountsHandler.instance = AccountsHandler(context)
        }
        AccountsHandler.databaseHelper = AccountsDatabaseHelper.getInstance(context)
        if (AccountsHandler.tokenRequests == null) {
            AccountsHandler.tokenRequests = HashMap()
        }
    }
}
