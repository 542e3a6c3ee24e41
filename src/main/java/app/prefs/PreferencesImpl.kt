package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

/** Opens encrypted shared preferences under a master key alias: keys AES-256-SIV, values AES-256-GCM. */
object PreferencesImpl {
    @JvmStatic
    fun create(context: Context, fileName: String, masterKeyAlias: Any?): SharedPreferences =
        EncryptedSharedPreferences.create(
            fileName,
            masterKeyAlias as String,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
}
