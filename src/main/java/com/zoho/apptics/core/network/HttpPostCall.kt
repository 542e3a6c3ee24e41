/*
 * Sends one POST described by a NetworkRequestConfig and wraps the reply in an ApiResponse. It
 * sets the timeouts and headers first, then writes an optional text body and an optional multipart
 * file, and only then reads the response. Connection-level failures become status 3 and other
 * exceptions become 4. Throwables that are not Exceptions are rethrown after disconnecting.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.AppticsUtils
import java.io.FileInputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * withAggressiveTimeout sets 500 ms connect and read timeouts instead of 10 seconds.
 */
class HttpPostCall(private val appticsRequest: NetworkRequestConfig, private val withAggressiveTimeout: Boolean) {
    suspend fun execute(): ApiResponse {
        // Declared outside the try so that every catch branch can disconnect a connection that was
        // already opened.
        var connection: HttpURLConnection? = null
        try {
            AppticsUtils.trace()
            AppticsUtils.trace()
            val url = appticsRequest.url
            val headers = appticsRequest.headers
            if (headers != null) {
                for (header in headers) {
                    AppticsUtils.trace()
                }
            }
            if (appticsRequest.body != null) {
                AppticsUtils.trace()
                AppticsUtils.trace()
            }
            if (appticsRequest.callback != null) {
                AppticsUtils.trace()
            }


            // Open a connection and cast it to HttpURLConnection to set the request method and headers
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"

            if(withAggressiveTimeout) {
                // Aggressive timeout
                connection.readTimeout = 500
                connection.connectTimeout = 500
            } else {
                connection.readTimeout = 10000
                connection.connectTimeout = 10000
            }

            // Headers must be set before any output stream is opened, because getOutputStream
            // connects and later property changes throw.
            appticsRequest.headers?.let {
                for((key, value) in it) {
                    connection.setRequestProperty(key, value)
                }
            }
            if (appticsRequest.body != null) {
                connection.doOutput = true
                // use closes the writer and the stream after the body is written.
                connection.outputStream.bufferedWriter().use { out -> out.write(appticsRequest.body) }
            }
            if(appticsRequest.callback != null) {
                val BOUNDARY = "******"
                val twoHyphens = "--"
                val crlf = "\r\n"
                // Define the multipart boundary
                connection.doOutput = true
                // Replaces any Content-Type header copied from the config for this upload.
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$BOUNDARY")

                // The part is the "--" boundary line, a Content-Disposition line with name and
                // filename, a blank line, the raw file bytes and a CRLF, then the closing "--"
                // boundary "--" line.
                connection.outputStream.use { outputStream ->
                    // Write the boundary
                    outputStream.write((twoHyphens + BOUNDARY).toByteArray())
                    outputStream.write(crlf.toByteArray())
                    outputStream.write(("Content-Disposition: form-data; name=\"" + appticsRequest.callback.name + "\";filename=\"" + appticsRequest.callback.fileName + "\"" + crlf).toByteArray())
                    outputStream.write(crlf.toByteArray())

                    // Write the file data
                    val readBytes = FileInputStream(appticsRequest.callback.file).use { inputStream -> inputStream.readBytes() }
                    outputStream.write(readBytes)
                    outputStream.write(crlf.toByteArray())
                    outputStream.write((twoHyphens + BOUNDARY + twoHyphens + crlf).toByteArray())
                }
            }

            // Connect to the URL
            connection.connect()

            // Only HTTP 200 reads inputStream. Any other status, such as 401, reads errorStream,
            // and that text is still parsed by ApiResponse.
            val data = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                String(connection.inputStream.readBytes())
            } else {
                String(connection.errorStream.readBytes())
            }

            AppticsUtils.trace()
            AppticsUtils.trace()

            val response = ApiResponse(data)
            connection.disconnect()
            return response
        } catch (e: Exception) {
            AppticsUtils.trace()

            // For example, a timeout under the 500 ms setting returns 3, while any other Exception
            // returns 4.
            return when(e) {
                is SSLHandshakeException,
                is UnknownHostException,
                is SocketTimeoutException,
                is ConnectException -> {
                    connection?.disconnect()
                    // ApiResponse(null) already holds 4, so the also block changes it to 3.
                    ApiResponse(null).also {
                        it.success = false
                        it.statusCode = 3
                    }
                }
                else -> {
                    AppticsUtils.trace()
                    connection?.disconnect()
                    ApiResponse(null).also {
                        it.success = false
                        it.statusCode = 4
                    }
                }
            }
        } catch (e: Throwable) {
            // Errors such as OutOfMemoryError still release the connection before they propagate.
            connection?.disconnect()
            throw e
        }
    }
}
