/*
 * Posts one RSA handshake to the server and returns a HandshakeResponse holding the parsed JSON
 * body on a 2xx status, or an ErrorData otherwise.
 */
package com.zoho.payload.encryptor.network

import app.handshake.ErrorData
import app.handshake.HandshakeResponse
import com.zoho.payload.encryptor.HandshakeState
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/**
 * execute throws only on cancellation; every failure comes back as a HandshakeResponse carrying
 * handshake_failrue.
 */
internal class HandshakeRequest(
    private val holder: ClientHolder,
    private val baseURL: String,
    private val json: JSONObject,
    private val customParams: Map<String, String>?,
) {

    suspend fun execute(): HandshakeResponse {

        return try {

            // baseURL is joined as given, so one that ends in a slash yields a double slash.
            val endpoint = "$baseURL/zwaf/encryption/handshake"

            val response = holder.httpClient.request(endpoint) {

                method = HttpMethod.Post

                contentType(ContentType.Application.Json)

                // Every value, the serialised JSON under data included, travels as a query
                // parameter; no body is set despite the JSON content type.
                parameter("scope", "org")
                parameter("algorithm", "RSA")
                parameter("size", "2048")
                parameter("data", json.toString())

                HeadersConfigurator(customParams).invoke(headers)
            }

            val status = response.status.value

            // A non-2xx reply keeps its status code and turns the response text into the exception
            // message.
            if (status !in 200..299) {

                val error = Exception(response.bodyAsText())

                return HandshakeResponse(
                    ErrorData(
                        HandshakeState.handshake_failrue,
                        error
                    ),
                    null,
                    response.status.value
                )
            }

            // A 2xx body that isn't a JSON object makes JSONObject throw, and the generic catch
            // turns that into handshake_failrue with no status code.
            val bodyText = response.bodyAsText()

            HandshakeResponse(
                null,
                JSONObject(bodyText),
                response.status.value
            )

        } catch (e: CancellationException) {

            throw e

        } catch (e: Exception) {

            HandshakeResponse(
                ErrorData(
                    HandshakeState.handshake_failrue,
                    e
                )
            )
        }
    }
}
