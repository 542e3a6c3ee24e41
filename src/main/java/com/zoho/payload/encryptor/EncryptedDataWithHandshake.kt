/*
 * Bundles a single encrypted body result with the handshake response that came with it, both
 * nullable.
 */
package com.zoho.payload.encryptor

import app.handshake.HandshakeResponse

data class EncryptedDataWithHandshake(
    val encryptedData: EncryptedData?,
    val handshake: HandshakeResponse?
)
