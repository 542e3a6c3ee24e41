/*
 * Gives app-wide access to two preference stores: a plain private file named after the package
 * plus "_preferences", and an encrypted file created on demand. The plain store opens lazily on
 * the first read of prefs, and every getter, putter and the three alias functions go through that
 * one instance. The encrypted store is cached in encryptedPrefs once created; creation errors are
 * swallowed and yield null, so getEncryptedPrefs and putEncryptedString must cope with a missing
 * store.
 */
package com.zoho.zcaller

import android.content.Context
import android.content.SharedPreferences

import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.interactor.BetaVersionCheck

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object BraraLix {
    /**
     * Cached encrypted store; it stays null after a failed creation, so each later
     * getEncryptedPrefs call tries again.
     */
    @JvmField
    var encryptedPrefs: SharedPreferences? = null

    @JvmField
    val lock = Any()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads open the file once;
     * PermissionUtils.context must already be set before the first access.
     */
    @JvmField
    val prefsLazy: Lazy<SharedPreferences> = lazy {
        val context = PermissionUtils.context
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    @JvmStatic
    val prefs: SharedPreferences
        get() = prefsLazy.value

    @JvmStatic
    fun getPreferences(): SharedPreferences = prefs

    @JvmStatic
    fun preferences(): SharedPreferences = prefs

    @JvmStatic
    fun sharedPreferences(): SharedPreferences = prefs

    @JvmStatic
    val orgId: String?
        get() = prefs.getString("ORG_ID", null)

    @JvmStatic
    val callerModules: List<String>?
        get() {
            val modules = prefs.getString("CALLER_DETAILS_MODULES", null)
            // Splits on commas with no trimming: "a,b" gives ["a", "b"], and an empty stored
            // string gives a one-element list holding "".
            return if (modules != null) modules.split(",") else null
        }

    @JvmStatic
    val isAutoLogSupported: Boolean
        get() = prefs.getBoolean("IS_AUTO_LOG_SUPPORTED", false)

    @JvmStatic
    fun putString(key: String?, value: String?) {
        // apply commits in memory at once and writes to disk in the background, so an immediate
        // read sees the new value.
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getEncryptedPrefs(): SharedPreferences? {
        if (encryptedPrefs == null) {
            // A null result leaves the field null, so nothing is cached until creation succeeds.
            encryptedPrefs = createEncryptedPrefs(PermissionUtils.context, "ZCallerEncrypted")
        }
        return encryptedPrefs
    }

    @JvmStatic
    fun createEncryptedPrefs(
        context: Context,
        fileName: String?,
    ): SharedPreferences? {
        var encrypted: SharedPreferences? = null
        try {
            val application = PermissionUtils.context
            // The master key is built from PermissionUtils.context, not the context parameter; a
            // null fileName throws inside the try and also ends as a null result.
            val masterKey = MasterKey.Builder(application).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            encrypted = EncryptedSharedPreferences.create(
                context, fileName!!, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (e: Exception) {
            PermissionUtils.callsAndMessagesCustomization
            // Any failure is reported only in beta builds, and null is returned.
            if (BetaVersionCheck.isBetaVersion) {
                e.printStackTrace()
            }
        }
        return encrypted
    }

    @JvmStatic
    fun putEncryptedString(key: String, value: String?) {
        val preferences = getEncryptedPrefs()
        // When the encrypted store could not be created, the write is silently skipped.
        preferences?.edit()?.putString(key, value)?.apply()
    }
}
