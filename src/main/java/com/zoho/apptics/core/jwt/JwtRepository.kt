/*
 * Requests a JWT from the server by decrypting a value stored under "randomId" in the preferences
 * into a key. It then builds a bearer-token request from that key, the app's id and key, SDK,
 * platform and version details and the encrypted request body, and sends it through the network
 * marker. Any failure on the way gives an unsuccessful ApiResponse with status code 4 instead of
 * an exception.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkMarker
import com.zoho.apptics.core.network.RequestFactory
import com.zoho.apptics.core.network.createRequest
import flags.FeatureFlags
import org.json.JSONObject

internal class JwtRepository(
    private val context: Context,
    private val appticsDB: AppticsDbHolder,
    featureFlags: FeatureFlags,
    private val appticsNetwork: NetworkMarker,
    private val preferences: SharedPreferences
) {
    internal val dbHolder: AppticsDbHolder
        get() = appticsDB

    suspend fun requestJwt(requestBody: JSONObject): ApiResponse {
        return with(AppticsCoreUtils) {
            // If nothing is stored under "randomId", or decrypting it gives null, no request is
            // attempted and the caller gets the failure response.
            val randomId = preferences.getString("randomId", null)
            val secretKey = randomId?.let { decrypt(context, it) }
            if(secretKey==null){
                ApiResponse(null).apply {
                    statusCode = 4
                    success = false
                }
            }
            else {
                // A failed or empty network call is reported with the same error response
                kotlin.runCatching {
                    val appId = getAppInfo().getAppId()
                    val appKey = getAppInfo().getAppKey()
                    // The request body is encrypted inside runCatching, so an exception from
                    // encryption or from reading app info also ends in the failure response.
                    val jwtRequest = RequestFactory.buildBearerTokenRequest(
                        appId,
                        appKey,
                        secretKey,
                        encrypt(context, requestBody.toString()),
                        getPortalId(),
                        getProjectId(),
                        getBuildInfo().getFrameworkVersion(),
                        getAppVersionId()
                    )
                    appticsNetwork.createRequest(false, jwtRequest)
                }.getOrNull() ?: ApiResponse(null).apply {
                    statusCode = 4
                    success = false
                }
            }
        }
    }
}
