// Stand-in for androidx.security's EncryptedSharedPreferences under the name the code gives it,
// securestore.EncryptedPrefs: preferences whose keys and values are encrypted with the given master key,
// opened through the real EncryptedSharedPreferences.
@file:Suppress("DEPRECATION")

package securestore

import android.content.Context
import android.content.SharedPreferences

class EncryptedPrefs private constructor(prefs: SharedPreferences) : SharedPreferences by prefs {
    companion object {
        @JvmStatic
        fun open(context: Context, fileName: String, masterKeyAlias: String): EncryptedPrefs =
            EncryptedPrefs(EncryptedPrefsFactory.create(context, fileName, masterKeyAlias))
    }
}
