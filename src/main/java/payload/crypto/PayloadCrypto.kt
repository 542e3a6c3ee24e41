/*
 * Encrypts outgoing OkHttp requests and decrypts incoming responses, but only when the boolean
 * preference IS_PAYLOAD_ENCRYPTION_ENABLED is true and the URL does not contain
 * "getorganizations". encryptRequest chooses a path by body type and hands the payload to
 * PayloadEncryptor. It saves the returned handshake through CallerUtil, then rebuilds the request
 * with the encrypted query and body plus the Waf-Encryption-Key and Waf-Encryption-Id headers.
 * decryptResponse uses the Waf-Encryption-Key header of a successful response to decrypt its body.
 * Both entry points turn failures into PayloadCryptoException, except UnknownHostException and
 * SocketTimeoutException, which pass through unchanged.
 */
package payload.crypto

import android.util.Base64
import com.zoho.payload.encryptor.EncryptionException
import com.zoho.payload.encryptor.PayloadEncryptor
import com.zoho.zcaller.BraraLix
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import app.util2.createApiConfig
import app.util2.joinKeyParts
import com.zoho.zcaller.ApplicationClass
import util.CallerUtil
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

internal object PayloadCrypto {
    @Throws(PayloadCryptoException::class)
    fun encryptRequest(request: Request): Request {
        return try {
            if (!BraraLix.prefs.getBoolean("IS_PAYLOAD_ENCRYPTION_ENABLED", false)) {
                return request
            }
            if (request.url.toString().contains("getorganizations")) {
                return request
            }

            // Multipart and form bodies each have their own path; any other body, including a null
            // one, goes through the map-based path.
            when (val body = request.body) {
                is MultipartBody -> encryptMultipartRequest(request, body)
                is FormBody -> encryptFormRequest(request, body)
                else -> encryptMapRequest(request, body)
            }
        } catch (ex: EncryptionException) {
            if (ex.message != null) {
                // beta-version check; its result is not used
                "1.1".contains("beta")
            }
            // An EncryptionException is replaced by a PayloadCryptoException without its message,
            // so callers only have to handle one failure type.
            throw PayloadCryptoException()
        } catch (exception: Exception) {
            // Host lookup failures and timeouts are rethrown unchanged so the network layer can
            // report them; every other exception becomes PayloadCryptoException.
            when (exception) {
                is UnknownHostException,
                is SocketTimeoutException -> {
                    throw exception
                }
                else -> {
                    if (exception.message != null) {
                        // beta-version check; its result is not used
                        "1.1".contains("beta")
                    }
                    throw PayloadCryptoException()
                }
            }
        }
    }

    @Throws(PayloadCryptoException::class)
    fun decryptResponse(response: Response): Response {
        return try {
            if (!BraraLix.prefs.getBoolean("IS_PAYLOAD_ENCRYPTION_ENABLED", false)) {
                return response
            }
            if (response.request.url.toString().contains("getorganizations")) {
                return response
            }

            // bytes() reads the whole body and closes it, so every branch below must attach a new
            // body built from rawBytes or its text. A null body throws here and ends as
            // PayloadCryptoException.
            val originalResponseBody = response.body!!
            val rawBytes = originalResponseBody.bytes()
            val responseBody = String(rawBytes, Charsets.UTF_8)
            // A missing or empty Content-Type header falls back to JSON; with no header, the
            // rebuilt body gets the media type "application/json; charset=utf-8".
            val contentType = response.header("Content-Type")
                .orEmpty()
                .ifEmpty { "application/json; charset=utf-8" }
            val responseBuilder = response.newBuilder()
            val encryptionId = response.header("Waf-Encryption-Key")

            // Responses with a status outside 200–299, or with no key header, are passed on with
            // the same text re-wrapped, because the original body has already been consumed.
            if (encryptionId == null || !response.isSuccessful) {
                responseBuilder.body(responseBody.toResponseBody(contentType.toMediaTypeOrNull())).build()
            } else {
                val contentEncoding = response.header("Waf-Content-Encoding")
                // A header containing "gzip" sends the text to decryptResponse. Otherwise the raw
                // bytes are Base64-decoded and given to decryptBytes with the same id.
                if (contentEncoding != null && contentEncoding.contains("gzip")) {
                    val decryptedResponse: String = PayloadEncryptor.decryptResponse(
                        ac = ApplicationClass.instance,
                        c = createApiConfig(),
                        b64Payload = responseBody,
                        response_client = encryptionId
                    )
                    responseBuilder.body(decryptedResponse.toResponseBody(contentType.toMediaTypeOrNull())).build()
                } else {
                    val decryptedResponse: String = String(PayloadEncryptor.decryptBytes(
                        ac = ApplicationClass.instance,
                        c = createApiConfig(),
                        bytes = Base64.decode(rawBytes, Base64.DEFAULT),
                        response_client = encryptionId
                    ), Charsets.UTF_8)
                    responseBuilder.body(decryptedResponse.toResponseBody(contentType.toMediaTypeOrNull())).build()
                }
            }
        } catch (ex: EncryptionException) {
            if (ex.message != null) {
                // beta-version check; its result is not used
                "1.1".contains("beta")
            }
            throw PayloadCryptoException()
        } catch (exception: Exception) {
            when (exception) {
                is UnknownHostException,
                is SocketTimeoutException -> {
                    throw exception
                }
                else -> {
                    if (exception.message != null) {
                        // beta-version check; its result is not used
                        "1.1".contains("beta")
                    }
                    throw PayloadCryptoException()
                }
            }
        }
    }

    /**
     * Builds the preference key under which the encryption id is stored. The org id is taken from
     * "wafOrgId" in encryptedPrefs, else from BraraLix.orgId, else is empty when both are null,
     * and joinKeyParts joins it with "ClientEncryptionId".
     */
    private fun clientEncryptionKey(): String {
        val encryptedPrefs = BraraLix.encryptedPrefs
        val wafOrgId = encryptedPrefs?.getString("wafOrgId", null)
        val orgId = wafOrgId ?: BraraLix.orgId.orEmpty()
        return joinKeyParts("ClientEncryptionId", orgId)
    }

    /**
     * Returns null when encryptedPrefs is unavailable or holds nothing under key; the callers then
     * send an empty Waf-Encryption-Id header.
     */
    private fun wafEncryptionId(key: String): String? {
        val encryptedPrefs = BraraLix.encryptedPrefs
        return encryptedPrefs?.getString(key, null)
    }

    @Throws(PayloadCryptoException::class)
    private fun encryptMultipartRequest(request: Request, body: MultipartBody): Request {
        val multipartPayload = PayloadEncryptor.encryptMultipart(
            ac = ApplicationClass.instance,
            c = createApiConfig(),
            json = request.url.encodedQuery,
            multipartBody = body
        )
        // The handshake is saved before encryptedData is checked, so it is stored even when the
        // call then fails with PayloadCryptoException.
        CallerUtil.saveHandshake(multipartPayload.handshake)
        val encryptedDataModel = multipartPayload.encryptedData ?: throw PayloadCryptoException()
        var encryptedParams = encryptedDataModel.encryptedParams
        val existingQuery = request.url.encodedQuery
        // The encrypted params replace the query only when the request had a query and encryption
        // returned params. For example, a multipart upload to a URL with no query gets an empty
        // query even if params came back.
        if (existingQuery.isNullOrEmpty() || encryptedParams.isNullOrEmpty()) {
            encryptedParams = ""
        }

        val encryptedQueryUrl = request.url.newBuilder()
            .encodedQuery(encryptedParams)
            .build()
        // header() replaces any existing header of the same name, and method() keeps the original
        // verb while swapping in the encrypted multipart body.
        return request.newBuilder()
            .url(encryptedQueryUrl)
            .header("Waf-Encryption-Key", encryptedDataModel.header ?: "")
            .header("Waf-Encryption-Id", wafEncryptionId(clientEncryptionKey()) ?: "")
            .method(request.method, encryptedDataModel.body)
            .build()
    }

    @Throws(PayloadCryptoException::class)
    private fun encryptFormRequest(request: Request, body: FormBody): Request {
        // FormBody writes its fields URL-encoded, for example "a=1&b=2", and that string is the
        // plaintext handed to encryptString.
        val buffer = Buffer()
        body.writeTo(buffer)
        var raw = buffer.readString(Charsets.UTF_8)
        val formPayload = PayloadEncryptor.encryptString(
            ac = ApplicationClass.instance,
            c = createApiConfig(),
            body = raw
        )
        CallerUtil.saveHandshake(formPayload.handshake)
        val encryptedDataModel = formPayload.encryptedData ?: throw PayloadCryptoException()

        // For a non-empty form, the encrypted text becomes the whole URL query and overwrites any
        // query the URL had. An empty form leaves raw empty, so the query is set to an empty
        // string.
        if (raw.isNotEmpty()) {
            raw = encryptedDataModel.body ?: ""
        }

        val encryptedQueryUrl = request.url.newBuilder()
            .encodedQuery(raw)
            .build()
        // The form data now travels in the query, so the body is replaced with an empty text/plain
        // body under the original method.
        return request.newBuilder()
            .url(encryptedQueryUrl)
            .header("Waf-Encryption-Key", encryptedDataModel.header ?: "")
            .header("Waf-Encryption-Id", wafEncryptionId(clientEncryptionKey()) ?: "")
            .method(request.method, "".toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull()))
            .build()
    }

    @Throws(PayloadCryptoException::class)
    private fun encryptMapRequest(request: Request, body: RequestBody?): Request {
        // A LinkedHashMap keeps insertion order, so requestBody comes before queryString. A null
        // body or an empty query leaves its key out; for example, a GET with query "a=1" yields
        // only {queryString=a=1}.
        val payload = linkedMapOf<String, String>()
        if (body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            payload["requestBody"] = buffer.readString(Charsets.UTF_8)
        }
        val query = request.url.encodedQuery
        if (!query.isNullOrEmpty()) {
            payload["queryString"] = query
        }

        val encryptedPayload = PayloadEncryptor.encryptMap(
            ac = ApplicationClass.instance,
            c = createApiConfig(),
            params = payload
        )
        CallerUtil.saveHandshake(encryptedPayload.handshake)
        val encryptedDataModel = encryptedPayload.encryptedData ?: throw PayloadCryptoException()
        val encryptedMap = encryptedDataModel.encryptedMap

        var encryptedQuery = encryptedMap?.get("queryString")
        if (encryptedQuery == null) {
            encryptedQuery = ""
        }

        val encryptedRequest = request.newBuilder()
            .url(request.url.newBuilder()
                .encodedQuery(encryptedQuery)
                .build())
            .header("Waf-Encryption-Key", encryptedDataModel.header ?: "")
            .header("Waf-Encryption-Id", wafEncryptionId(clientEncryptionKey()) ?: "")

        // The body is replaced only when the encrypted map holds a requestBody; otherwise the
        // builder keeps the method and body copied by request.newBuilder().
        if (encryptedMap != null) {
            val requestBody = encryptedMap["requestBody"]
            if (requestBody != null) {
                encryptedRequest.method(request.method, requestBody.toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull()))
            }
        }

        return encryptedRequest.build()
    }
}
