package app.network2

import com.zoho.accounts.zohoaccounts.z_2
import okhttp3.Headers
import org.json.JSONObject

/**
 * What one sign-in server call gave: whether the body parsed as JSON, the JSON, the headers, the
 * error code and the exception of a failed call.
 */
class ApiResponse {
    @get:JvmName("successFlag")
    var success: Boolean = false

    @get:JvmName("errorCode")
    var error: z_2? = null
    var exception: Exception? = null
    var headers: Headers? = null

    @get:JvmName("jsonBody")
    var json: JSONObject? = null

    fun isSuccess(): Boolean = success

    fun getJSON(): JSONObject? = json

    fun getError(): z_2? = error

    /** The exception that ended the call, which callers attach to the error code. */
    fun getMessage(): Exception? = exception
}
