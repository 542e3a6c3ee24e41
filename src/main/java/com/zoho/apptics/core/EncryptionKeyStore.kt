/*
 * Keeps a single AES-256 key per preferences file. It is generated on the first request and stored
 * Base64-encoded under "key"; later calls return that stored string.
 */
package com.zoho.apptics.core

import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import java.security.SecureRandom
import javax.crypto.KeyGenerator

class EncryptionKeyStore(private val preferences: SharedPreferences) {

    fun getOrCreateKey(): String {
        var key = preferences.getString("key", null)
        if (key == null) {
            // getInstanceStrong can block while it gathers entropy.
            val random = SecureRandom.getInstanceStrong()
            val keyGen = KeyGenerator.getInstance("AES")
            keyGen.init(256, random)
            val generatedKey = keyGen.generateKey().encoded
            // With NO_WRAP, the 32 key bytes become one 44-character line.
            key = Base64.encodeToString(generatedKey, Base64.NO_WRAP)
            preferences.edit {
                putString("key", key)
            }
        }
        return key
    }
}
