package com.zoho.accounts.zohoaccounts

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * The Volley listener of a revoke request: a delivered response reaches c.onComplete (through
 * ApiRequest2.deliverResponse), an error c.onError.
 */
class AuthCallback2(@JvmField val c: AuthStatusListener?) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        c?.onError()
    }
}

/** The listener type under the name ApiRequest2 uses. */
typealias f_2 = AuthCallback2
