/*
 * Sets the shared Json to accept lenient input, skip unknown keys and pretty-print output.
 */
package com.zoho.payload.encryptor.network

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigurator : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json.isLenient = true
        json.ignoreUnknownKeys = true
        json.prettyPrint = true
    }
    
}
