package auth

import app.global.AppServices
import com.zoho.accounts.zohoaccounts.AccountsManager
import com.zoho.accounts.zohoaccounts.fetchCurrentTokenCoroutine
import kotlinx.coroutines.runBlocking

/**
 * The Authorization header of the CRM requests: the signed-in account's access token, fetched
 * (and refreshed when it is due) through the sign-in SDK, in the scheme the SDK's own requests use.
 * The caller's thread waits for the token, as an interceptor's does.
 */
object AuthTokenProvider {
    fun authorizationHeader(): String {
        val manager = AccountsManager.getInstance(AppServices.appContext)
        val token = runBlocking { fetchCurrentTokenCoroutine(manager) }.token
        return "Zoho-oauthtoken $token"
    }

    /** The same header under the name the payload-encryption config reads. */
    fun authorizationValue(): String = authorizationHeader()
}

/** The same provider under the name the payload-encryption config imports. */
typealias AuthHeaders = AuthTokenProvider
