/*
 * Limits each whole request, from sending to a finished response, to 5,000 milliseconds.
 */
package com.zoho.payload.encryptor.network

import io.ktor.client.plugins.HttpTimeoutConfig

internal object TimeoutInstaller : (HttpTimeoutConfig) -> Unit {

    override fun invoke(install: HttpTimeoutConfig) {
        install.requestTimeoutMillis = 5_000
    }

}
