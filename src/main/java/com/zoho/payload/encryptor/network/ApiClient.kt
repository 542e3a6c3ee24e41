/*
 * Holds the shared JSON settings and the Android-engine Ktor client built with
 * HttpClientConfigurator.
 */
package com.zoho.payload.encryptor.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import kotlinx.serialization.json.Json

internal object ApiClient {

    val json = Json(builderAction = JsonConfigurator)

    val client : HttpClient = HttpClient(Android, HttpClientConfigurator)
}
