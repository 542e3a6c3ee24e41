/*
 * Bundles an encrypted map result with the handshake response that came with it, both nullable.
 */
package com.zoho.payload.encryptor

import app.handshake.HandshakeResponse

data class EncryptedDataMapWithHandshake(
    val encryptedData: EncryptedDataMap?,
    val handshake: HandshakeResponse?
)
