/*
 * Installs logging, JSON content negotiation and a request timeout on a Ktor client, each set up
 * by its own installer object; ApiClient passes this as its client configuration block.
 */
package com.zoho.payload.encryptor.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.HttpTimeout

internal object HttpClientConfigurator : (HttpClientConfig<*>) -> Unit {

    override fun invoke(
        httpClient: HttpClientConfig<*>
    ) {

        httpClient.install(
            Logging,
            LoggingInstaller
        )

        httpClient.install(
            ContentNegotiation,
            JsonNegotiationInstaller
        )

        httpClient.install(
            HttpTimeout,
            TimeoutInstaller
        )
    }
}
