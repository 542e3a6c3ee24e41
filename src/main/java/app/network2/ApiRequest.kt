package app.network2

import com.zoho.accounts.zohoaccounts.AuthCallback2

/**
 * A sign-in server request for Volley's queue; callback hears of a delivered response, listener of
 * an error.
 */
class ApiRequest(
    route: String,
    params: HashMap<String, String>,
    headers: MutableMap<String, String>?,
    listener: AuthCallback2?,
) : ApiRequest2(route, params, headers, listener) {
    @JvmField var callback: AuthCallback2? = null
}
