/*
 * Adds authorization, build, organisation and user-agent headers to each outgoing request, and
 * turns unwanted status codes and thrown errors into a synthetic response instead of letting them
 * reach the caller. intercept builds the request with these headers and passes it down the chain.
 * It then either returns the real response or closes it and substitutes one from
 * buildErrorResponse. Every substitute has code 400, so callers can tell the cases apart only by
 * its message.
 */
package app.network

import auth.AuthTokenProvider
import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.util.AccountsSessionUtil
import device.DeviceProfile
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_VERSION
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import app.data2.AppData

class AuthHeaderInterceptor : Interceptor {

    companion object {
        fun buildUserAgent(): String {
            AccountsSessionUtil.accountsClientFor(AccountsSessionUtil.instance)
            val curAcc = C0_2.l
            val loginId = curAcc?.y ?: ""
            val locale = Locale.getDefault()

            // The agent string is the device profile's value followed by semicolon-separated
            // fields, e.g. ...;L:en;DTZ:Europe/Paris CET;SR:<resolution>;DR:FR;INT:false.
            val buildId = StringBuilder(DeviceProfile.current().userAgent.value)
            buildId.append(";L:${locale.language}")

            // The time zone field is the zone id plus its short standard-time name in US English;
            // an AssertionError while reading it leaves the field empty.
            val dtz = try {
                "${TimeZone.getDefault().id} ${
                    TimeZone.getDefault().getDisplayName(
                        false,
                        TimeZone.SHORT,
                        Locale.US
                    )
                }"
            } catch (e: AssertionError) {
                ""
            }
            buildId.append(";DTZ:${dtz}")
            buildId.append(";SR:${DeviceProfile.current().screenResolution}")
            buildId.append(";DR:${locale.country}")

            val emailRegex =
                "^[A-Za-z0-9._%+-]+@(${listOf("examplecorp", "exampletest").joinToString("|") { Pattern.quote(it) }})\\..+$"
            val pattern = Pattern.compile(emailRegex, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
            val int = pattern.matcher(loginId).matches()
            buildId.append(";INT:$int")
            return buildId.toString()
        }

        fun buildErrorResponse(
            request: Request,
            t: Exception?,
            message: String
        ): Response {
            if ("1.1".contains("beta")) {
                t?.printStackTrace()
            }

            // The code is fixed at 400 and the body is empty, so the message carries the reason.
            return Response.Builder().code(HTTP_BAD_REQUEST)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .message(message)
                .body("".toResponseBody(null))
                .build()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        return try {
            request = request.newBuilder().apply {
                addHeader("Authorization", AuthTokenProvider.authorizationHeader())
                addHeader("x-app-buildid", "crm/android/030588")

                BraraLix.orgId?.let {
                    addHeader("X-CRM-ORG", it)
                }
                // The User-Agent is rebuilt for every request, so locale, time zone and account
                // changes show up on the next call.
                addHeader("User-Agent", buildUserAgent())

                // Extra headers for the submit feedback API
                if (request.url.encodedPath.contains("submitfeedback")) {
                    // A missing AppData throws here, and the general catch below turns that into a
                    // 400 response whose message is this text.
                    if (AppData.instance == null) {
                        throw RuntimeException("getInstance is not called with Application object at least once")
                    }
                    addHeader("X-App-BuildID", 0.toString())
                    val appData = AppData.instance
                        ?: throw RuntimeException("getInstance is not called with Application object at least once")
                    val whatFix =
                        "ZCaller ${appData.appName} version ${appData.appVersion} on Android - Feedback"
                    addHeader("ZohoNativeAppFeedbackIdentifier", whatFix)
                }
            }.build()

            val response = chain.proceed(request)

            val code = response.code
            when (code) {
                // when takes the first branch that matches, so 204 and 304 are caught here even
                // though they lie inside the 200 to 399 range below.
                HTTP_NO_CONTENT, HTTP_NOT_MODIFIED -> {
                    response.close()
                    buildErrorResponse(request, null, "NETWORK_RESPONSE_NO_DATA")
                }
                in HTTP_OK until HTTP_BAD_REQUEST,
                in HTTP_BAD_REQUEST until HTTP_VERSION ->
                    response
                else -> {
                    response.close()
                    buildErrorResponse(request, null, "UNKNOWN_NETWORK_REQUEST_ERROR")
                }
            }
        } catch (e: SocketTimeoutException) {
            buildErrorResponse(request, e, "SOCKET_TIMED_OUT")
        } catch (e: HttpException) {
            buildErrorResponse(request, e, "HTTP_EXCEPTION")
        } catch (e: Exception) {
            // Any other exception becomes a 400 carrying its own message, or a generic one when it
            // has none.
            buildErrorResponse(request, e, e.message ?: "UNKNOWN_NETWORK_ERROR")
        }
    }
}
