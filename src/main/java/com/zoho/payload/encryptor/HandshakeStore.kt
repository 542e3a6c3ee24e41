package com.zoho.payload.encryptor

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/** Where the payload encryptor keeps the values of its handshake with the server. */
object HandshakeStore {
    /**
     * Stores a handshake value (client key, key expiry, server public key) under key in the
     * encrypted preferences "encrypted_prefs", where the key-expiry check reads it back.
     */
    @JvmStatic
    fun save(context: Context, key: String, value: String) {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val prefs = EncryptedSharedPreferences.create(
            "encrypted_prefs",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        prefs.edit().putString(key, value).apply()
    }
}
