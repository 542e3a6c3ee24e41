package app.handshake

import com.zoho.payload.encryptor.i

/**
 * Defaults to valid_client_public_key, so a bare ErrorData() still carries an error.
 */
data class ErrorData(val error: i? = i.valid_client_public_key, val exception: Exception? = null)
