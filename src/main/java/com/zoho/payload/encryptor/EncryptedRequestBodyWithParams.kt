/*
 * Holds one encrypted request: body, encrypted JSON params, session-key header.
 */
package com.zoho.payload.encryptor

import okhttp3.RequestBody

data class EncryptedRequestBodyWithParams(
    val body: RequestBody?,
    val encryptedParams: String?,
    val header: String?,
)
