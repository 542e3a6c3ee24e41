/*
 * Turns a received access token into a request to the inactive-token endpoint for a handshake.
 * onTokenReceived builds a Zoho-oauthtoken Authorization header, an optional client id header and
 * a handshakeId query parameter. It sends the request on the IO dispatcher when called on the main
 * thread. Otherwise it sends it right away and hands the response to
 * AccountsManager.onInactiveTokenResponse. When device is null, tokens and errors are both
 * ignored.
 */
package com.zoho.accounts.zohoaccounts

import android.net.Uri
import com.zoho.apptics.core.device.DeviceInfoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Auth callback for inactive token resolution
class InactiveTokenCallback(
    val accountsManager: AccountsManager,
    val device: DeviceInfoDao?,
) : AuthCallback() {
    override fun onFinish() {}
    override fun onTokenReceived(iamToken: AuthToken) {
        val accessToken: String = iamToken.token
        val fullAuthToken = "Zoho-oauthtoken $accessToken"
        device?.let { handshake ->
            val headers = HashMap<String, String>()
            headers["new_verify"] = "true"
            val headerMap = HashMap<String, String>()
            headerMap["Authorization"] = fullAuthToken
            // X-Client-Id is added only when the current user has useClientIdHeader set.
            if (AccountsManager.currentUser?.useClientIdHeader == true) {
                headerMap["X-Client-Id"] = AppConfig.getInstance().cid
            }
            val currentUser = AccountsManager.currentUser!!
            val params = HashMap<String, String>()
            // first, second and third of device are cast to the handshake id, the AccountsManager
            // and an extra string; a value of another type throws ClassCastException.
            params["handshakeId"] = handshake.first as String
            val url = ZohoAuthHelper.appendParams(Uri.parse("${currentUser.accountsBaseUrl}/oauth/v2/internal/inactive/token"), params).toString()
            if (ZohoAuthHelper.isMainThread()) {
                val handshakeId = handshake.first as String
                val manager = handshake.second as AccountsManager
                val extra = handshake.third as String
                GlobalScope.launch(Dispatchers.IO) {
                    inactiveTokenFetch(manager, url, headers, headerMap, extra, handshakeId)
                }
            } else {
                val client = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.l(
                    (handshake.second as AccountsManager).context
                )
                AccountsManager.onInactiveTokenResponse(client?.sendRequest(url, headers, headerMap))
            }
        }
    }

    override fun onError(errorCode: AuthErrorCode) {
        device?.let {
            AccountsManager.callback?.onError(errorCode)
        }
    }
}
