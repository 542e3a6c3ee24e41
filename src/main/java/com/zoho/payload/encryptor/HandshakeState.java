/*
 * Names the four states a client key handshake can end in.
 */
package com.zoho.payload.encryptor;

public enum HandshakeState {
    client_public_key_expired,
    keystore_not_available,
    valid_client_public_key,
    handshake_failrue
}
