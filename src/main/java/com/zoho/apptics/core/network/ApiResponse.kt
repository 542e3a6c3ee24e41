/*
 * Parses a server reply into a success flag, a status code and a data object. A null, unparseable
 * or unrecognized reply falls back to code 4.
 */
package com.zoho.apptics.core.network

import org.json.JSONObject

class ApiResponse(res: String?) {
    /**
     * Every path through init replaces this initial 1.
     */
    var statusCode = 1
    var data: JSONObject = JSONObject()
    var success = false

    // The same outcome under the names the engagement sync reads.
    val responseCode: Int get() = statusCode
    val isSuccess: Boolean get() = success
    val dataJson: JSONObject get() = data

    init {
        try {
            if (res != null) {
                val jsonRes = JSONObject(res)
                // A missing "result" key gives an empty string, which reaches the else branch and
                // code 4.
                val result = jsonRes.optString("result")
                when (result) {
                    "success" -> {
                        success = true
                        statusCode = 2
                        // A missing or non-object "data" leaves an empty object, so dataJson is
                        // never null.
                        data = jsonRes.optJSONObject("data") ?: JSONObject()
                    }
                    "failure" -> {
                        val error_code = jsonRes.optString("error_code")
                        success = false
                        // For example, "INVALID_TOKEN" gives 7, and any unlisted error code gives
                        // 4.
                        statusCode = when (error_code) {
                            "URL_ROLLING_THROTTLES_LIMIT_EXCEEDED" -> 5
                            "SESSION_TOKEN_EXPIRED" -> 6
                            "INVALID_TOKEN" -> 7
                            "INVALID_UUID" -> 8
                            "INVALID_DATA" -> 9
                            else -> 4
                        }
                    }
                    else -> {
                        success = false
                        statusCode = 4
                    }
                }
            } else {
                success = false
                statusCode = 4
            }
        } catch (exception: Exception) {
            // Malformed text such as "abc" throws in JSONObject(res) and ends here.
            success = false
            statusCode = 4
        }
    }
}
