/*
 * Holds a handshake error state, defaulting to valid_client_public_key, plus an optional
 * exception.
 */
package app.handshake

import com.zoho.payload.encryptor.HandshakeState

data class ErrorData(val errorCode: HandshakeState? = HandshakeState.valid_client_public_key, val exception: Exception? = null)
