/*
 * Encrypts each outgoing request through PayloadCrypto.encryptRequest before passing it down the
 * chain. I/O failures are rethrown, while encryption failures and other exceptions produce a 400
 * response with an empty body.
 */
package payload.crypto

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class PayloadEncryptInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        return try {
            // If encryption throws, request still holds the unencrypted original, so that is what
            // the error response carries; once this assignment runs, a later non-I/O failure
            // reports the encrypted request.
            request = PayloadCrypto.encryptRequest(request)
            chain.proceed(request)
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
        private fun buildErrorResponse(request: Request): Response {
            return Response.Builder()
                .code(400)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .message("Error occurred during payload encryption")
                .body("".toResponseBody(null))
                .build()
        }
    }
}
