package com.zoho.zcaller.ui

import androidx.lifecycle.ViewModel
import com.zoho.accounts.zohoaccounts.AccountsManager
import com.zoho.accounts.zohoaccounts.AuthCallback
import com.zoho.accounts.zohoaccounts.AuthErrorCode
import com.zoho.accounts.zohoaccounts.AuthToken
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The deep-link screen's view model: the account and organisation switches that a link for
 * another user or organisation asks for. Each returns once the switch has ended, so the link can
 * then be routed.
 */
class AccountRepository : ViewModel() {

    /**
     * Opens the sign-in screen so the user can sign in with the link's account ([loginHint], when
     * not empty, is handed to it); true when a token came back.
     */
    suspend fun signInAccount(activity: DeepLinkingActivity, loginHint: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            val params = if (loginHint.isEmpty()) null else mapOf("login_id" to loginHint)
            AccountsManager.getInstance(activity).showLoginScreen(activity, object : AuthCallback() {
                override fun onTokenReceived(authToken: AuthToken) {
                    if (continuation.isActive) continuation.resume(true)
                }

                override fun onError(error: AuthErrorCode) {
                    if (continuation.isActive) continuation.resume(false)
                }

                override fun onFinish() {
                }
            }, params, false)
        }

    /**
     * Loads the user's organisations and selects [orgId] (deepLinkLoad), with the activity's loader
     * shown meanwhile; returns when the selection has finished or failed.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun updateOrganizationId(activity: DeepLinkingActivity, source: String, orgId: String) {
        val done = CompletableDeferred<Unit>()
        val loader = DeepLinkLoaderVisibility(activity)
        deepLinkLoad(
            loaderCallBack = { visible ->
                loader(visible)
                if (!visible) done.complete(Unit)
            },
            onSuccess = { done.complete(Unit) },
            orgId = orgId
        )
        done.await()
    }
}
