// Stand-in for androidx.security's MasterKeys.getOrCreate under the name the code gives it,
// securestore.KeyAliases: makes the key of the spec in the Android keystore and gives its alias.
@file:Suppress("DEPRECATION")

package securestore

import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKeys

object KeyAliases {
    @JvmStatic
    fun getOrCreate(spec: KeyGenParameterSpec): String = MasterKeys.getOrCreate(spec)
}
