// Stand-in for androidx.security's MasterKeys under the name the code gives it, securestore.MasterKeyStore:
// the AES-256 GCM key spec and the key alias made in the Android keystore, handing on to the real MasterKeys.
@file:Suppress("DEPRECATION")

package securestore

import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKeys

object MasterKeyStore {
    @JvmField
    val AES256_GCM_SPEC: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC

    @JvmStatic
    fun getOrCreate(spec: KeyGenParameterSpec): String = MasterKeys.getOrCreate(spec)
}
