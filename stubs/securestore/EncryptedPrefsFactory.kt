// Stand-in for androidx.security's EncryptedSharedPreferences.create under the name the code gives it,
// securestore.EncryptedPrefsFactory: AES-256 SIV for the keys, AES-256 GCM for the values.
@file:Suppress("DEPRECATION")

package securestore

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

object EncryptedPrefsFactory {
    @JvmStatic
    fun create(context: Context, fileName: String, masterKeyAlias: String): SharedPreferences =
        EncryptedSharedPreferences.create(
            fileName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
}
