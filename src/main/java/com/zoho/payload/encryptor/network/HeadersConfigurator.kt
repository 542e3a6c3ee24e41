/*
 * Appends each custom param as a header, adding to any existing values; a null map adds nothing.
 */
package com.zoho.payload.encryptor.network

import io.ktor.http.HeadersBuilder

internal class HeadersConfigurator(
    private val customParams: Map<String, String>?
) : (HeadersBuilder) -> Unit {

    override fun invoke(headers: io.ktor.http.HeadersBuilder) {
        customParams?.forEach { (key, value) ->
            headers.append(key, value)
        }
    }
}
