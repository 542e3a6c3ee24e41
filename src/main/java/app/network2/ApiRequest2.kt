/*
 * Defines a base GET request for Volley whose URL is the route with the params appended, built
 * before the superclass is constructed. Each request gets a single attempt with a 60-second
 * timeout. The raw bytes and headers of a reply are wrapped in a RawResponse, which
 * deliverResponse turns into a completion callback. getHeaders lays per-request headers over
 * Volley's defaults.
 */
package app.network2

import android.net.Uri
import android.util.Base64
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.zoho.accounts.zohoaccounts.B_2
import com.zoho.accounts.zohoaccounts.f_2
import com.zoho.accounts.zohoaccounts.z_2

abstract class ApiRequest2(
    route: String,
    @JvmField val params: HashMap<String, String>,
    @JvmField val headers:MutableMap<String,String>?,
    listener:f_2?
) : Request<Any?>(Request.Method.GET, buildUrl(route, params), listener) {

    @JvmField val body : ByteArray? = null

    init{
        // A 60000 ms initial timeout, 0 retries and a backoff multiplier of 1.0 mean exactly one
        // attempt.
        setRetryPolicy(DefaultRetryPolicy(60000, 0, 1.0f))
        setShouldRetryServerErrors(false)
    }

    final override fun deliverResponse(response: Any?) {
        // A null parsed result is delivered as an error named invalid_json_response. The success
        // path casts this object to ApiRequest, so a subclass of any other type throws
        // ClassCastException here.
        val info = response as RawResponse?
        if (info != null) {
            String(info.data)
            info.headers.toString()
            (this as ApiRequest).callback?.c?.onComplete()
        } else {
            super.deliverError(VolleyError(z_2.invalid_json_response.name))
        }
    }

    final override fun getBody(): ByteArray? {
        body?.let {
            // When a body is present it is sent Base64-encoded with NO_WRAP, so it has no line
            // breaks; otherwise Volley's default body is used.
            val encodedBody = Base64.encode(it, Base64.NO_WRAP); String(encodedBody)
            return encodedBody
        }
        return super.getBody()
    }

    final override fun getHeaders(): MutableMap<String, String> {
        // Copies Volley's headers into a new map, then per-request entries replace any defaults
        // with the same name.
        val headers: MutableMap<String, String> = HashMap(super.getHeaders())
        val apiHeaders = headers as? MutableMap<String, String>
        if(this.headers!=null && this.headers.isNotEmpty()){
            apiHeaders?.putAll(this.headers)
            apiHeaders?.toString()
        }
        return apiHeaders ?: headers
    }

    final override fun getParams(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap(super.getHeaders())
        val apiHeaders = headers as? MutableMap<String, String>
        if(params.isNotEmpty()){
            params.toString()
            apiHeaders?.putAll(params)
        }
        return apiHeaders ?: headers
    }

    final override fun parseNetworkResponse(response: NetworkResponse): Response<Any?>? {
        return Response.success(RawResponse(response.data, response.headers), cacheEntry)
    }


    companion object{
        /**
         * Lives in the companion because it is evaluated in the superclass constructor call,
         * before any instance member exists. Empty params leave the parsed URL unchanged.
         */
        private fun buildUrl(baseUrl: String, params: Map<String, String>): String {
            var uri = Uri.parse(baseUrl)
            if (params.isNotEmpty()) {
                uri = B_2.a(uri, params)
            }
            uri.toString()
            return uri.toString()
        }
    }
}
