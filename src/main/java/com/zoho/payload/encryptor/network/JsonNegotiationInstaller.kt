/*
 * Registers ApiClient.json for application/json content, so negotiated bodies are read and written
 * with the lenient, unknown-key-skipping settings from JsonConfigurator.
 */
package com.zoho.payload.encryptor.network

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json

internal object JsonNegotiationInstaller :
    (ContentNegotiationConfig) -> Unit {

    override fun invoke(
        install: ContentNegotiationConfig
    ) {

        install.json(
            ApiClient.json,
            ContentType.Application.Json
        )
    }
}
