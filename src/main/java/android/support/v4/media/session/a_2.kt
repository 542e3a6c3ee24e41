package android.support.v4.media.session

import android.content.Context
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * App code and library helpers that R8 merged under this shrunk name. Only the payload
 * encryptor's storage helper and a scroll helper are here so far.
 */
class a_2 private constructor() {
    companion object {
        /** Compose foundation's ScrollableState.scrollBy(value): scrolls by the drag delta. */
        @JvmStatic
        suspend fun Q(state: ScrollableState, value: Float): Float = state.scrollBy(value)

        /**
         * Stores a handshake value (client key, key expiry, server public key) under key in the
         * encrypted preferences "encrypted_prefs", where the key-expiry check reads it back.
         */
        @JvmStatic
        fun S(context: Context, key: String, value: String) {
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
}
