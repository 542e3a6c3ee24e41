/*
 * Passes each network response through PayloadCrypto.decryptResponse when the encryption flag is
 * on and the URL lacks "getorganizations"; otherwise the call proceeds untouched. I/O failures
 * propagate to the caller. Decryption failures and other exceptions become a 400 response tied to
 * the request.
 */
package payload.crypto

import com.zoho.zcaller.BraraLix
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class PayloadDecryptInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!BraraLix.prefs.getBoolean("IS_PAYLOAD_ENCRYPTION_ENABLED", false)
            || request.url.toString().contains("getorganizations")
        )
            return chain.proceed(request)

        return try {
            PayloadCrypto.decryptResponse(chain.proceed(request))
        } catch (ex: PayloadCryptoException) {
            buildErrorResponse(request)
        } catch (exception: Exception) {
            when (exception) {
                is UnknownHostException,
                is SocketTimeoutException,
                is IOException -> {
                    throw exception
                }
                else -> {
                    buildErrorResponse(request)
                }
            }
        }
    }

    companion object {
        /**
         * Builds a 400 response with an empty body and no media type for the given request; any
         * network response that did arrive is not returned.
         */
        private fun buildErrorResponse(request: Request): Response {
            return Response.Builder()
                .code(400)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .message("Error occurred during payload decryption")
                .body("".toResponseBody(null))
                .build()
        }
    }
}
