/*
 * Holds one shared OkHttp client for form POSTs and a Volley queue made lazily from the
 * application context. Each POST helper turns its parameters into a FormBody and goes through
 * postRequest. postRequest adds commonParams to the headers and runs the call synchronously on the
 * calling thread. It returns an ApiResponse holding either the parsed JSON and headers, or an
 * error code and the exception. getInstance must have run with a non-null context before
 * requestQueue can be non-null.
 */
package app.network2

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.zoho.accounts.zohoaccounts.z_2
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

class NetworkClient{

    companion object{
        var instance : NetworkClient ?= null

        /**
         * Entries that mergeCommonParams adds to every request's headers; null means none are
         * added.
         */
        var commonParams : HashMap<String, String>?= null

        /**
         * Changes the passed map in place, and common entries overwrite equal keys: headers {A=1}
         * with commonParams {A=2} give A=2. If params is null, a copy of commonParams is returned;
         * if both are null, the result is null.
         */
        fun mergeCommonParams(params: MutableMap<String, String>?,): MutableMap<String, String>? {
            var entries = params
            val common = commonParams
            if (common != null) {
                if (entries != null) {
                    entries.putAll(common)
                } else {
                    entries = HashMap(common)
                }
            }
            return entries
        }


        /** The shared client, made on first use with its OkHttp client. */
        @JvmStatic
        fun getInstance(context: Context?): NetworkClient? {
            // The context is used only when the instance is first made; later calls return the
            // same object and ignore their context.
            if (instance == null) {
                instance = NetworkClient().apply {
                    httpClient = createHttpClient()
                    appContext = context?.applicationContext
                }
            }
            return instance
        }

        fun createHttpClient(): OkHttpClient {

            HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.HEADERS
            }
            // The 60-second call timeout covers the whole call, and redirects are followed,
            // including those between http and https.
            return OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .callTimeout( 60 * 1_000L, TimeUnit.MILLISECONDS)
                .build()
        }

    }

    private var appContext: Context? = null

    /** The queue that the revoke requests go through, made on first use (the token calls go through httpClient). */
    var requestQueue : RequestQueue?= null
        get() {
            // With a null appContext the queue stays null, and creation is tried again on each
            // access.
            if (field == null) field = appContext?.let { Volley.newRequestQueue(it) }
            return field
        }
    var httpClient: OkHttpClient?= null

    fun postForm(
        path: String,
        params : HashMap<String,String>?,
        headers : MutableMap<String,String>?,
    ) : ApiResponse {
        val formBody = FormBody.Builder().apply {
            // A null map gives an empty form body.
            params?.forEach{ (key, value) ->
                add(key, value)
            }
        }.build()
        return postRequest(path, formBody, headers)
    }

    /** Posts the parameters as a form; null keys and values are left out. */
    fun post(path: String, params: Map<String?, String?>?, headers: MutableMap<String, String>?): ApiResponse {
        val formBody = FormBody.Builder().apply {
            params?.forEach { (key, value) -> if (key != null && value != null) add(key, value) }
        }.build()
        return postRequest(path, formBody, headers)
    }

    fun postWithBody(path: String, body: FormBody, headers: MutableMap<String, String>?): ApiResponse =
        postRequest(path, body, headers)

    fun postRequest(
        path: String,
        formBody: FormBody,
        headers: MutableMap<String, String>?,
    ): ApiResponse {
        val apiHeaders = mergeCommonParams(headers)
        val httpHeaders = Headers.Builder()

        val apiResponse = ApiResponse()

        if (apiHeaders != null) {
            // OkHttp throws on header names or values with illegal characters. That ends the call
            // with iam_network_response_error before any request is sent.
            try {
                apiHeaders.forEach { (key, value) ->
                    httpHeaders.add(key, value)
                }
            } catch (e : Exception) {
                apiResponse.success = false
                val errorCode = z_2.iam_network_response_error
                errorCode.u = Exception(e.localizedMessage)
                apiResponse.error = errorCode
                apiResponse.exception = e
                return apiResponse
            }
        }

        val request = Request.Builder()
            .url(path)
            .headers(httpHeaders.build())
            .post(formBody)
            .build()

         try {
             // execute() blocks the calling thread until a reply arrives or the 60-second timeout
             // ends. If httpClient is null, the response is null and the non-null assertion below
             // throws, which ends in NETWORK_ERROR.
             val okHttpResponse = httpClient?.newCall(request)?.execute()

             val responseBody : ResponseBody? = okHttpResponse?.body
             // The HTTP status is not checked, so any reply whose body parses as a JSON object
             // counts as success, for example a 500 with a JSON body. A non-JSON or empty body
             // throws and becomes NETWORK_ERROR.
             val json = JSONObject(responseBody!!.string())
             apiResponse.headers = okHttpResponse!!.headers
             apiResponse.success = true
             apiResponse.json = json
             apiResponse.error = z_2.OK
        } catch (e : Exception){
            // SSLException and its subclasses map to SSL_ERROR, and every other failure maps to
            // NETWORK_ERROR. In both cases success is false and the exception is kept.
            if(e is SSLException) {
                z_2.SSL_ERROR.u = e
                apiResponse.error = z_2.SSL_ERROR
            } else {
                z_2.NETWORK_ERROR.u = e
                apiResponse.error = z_2.NETWORK_ERROR
            }
            apiResponse.success = false
            apiResponse.exception = e
        }

        return apiResponse
    }
}
