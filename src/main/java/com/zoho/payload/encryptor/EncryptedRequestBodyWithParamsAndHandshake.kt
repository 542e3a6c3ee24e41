/*
 * Pairs encrypted request data with the handshake response it was sent after.
 */
package com.zoho.payload.encryptor

import app.handshake.HandshakeResponse

data class EncryptedRequestBodyWithParamsAndHandshake(
    val encryptedData: EncryptedRequestBodyWithParams?,
    val handshake: HandshakeResponse?,
)
