/*
 * Lazily opens the call-details database with a SQLCipher key and caches it in
 * CallDetailsDataBase.instance. getDatabase gets its passphrase from the preferences that
 * getEncryptedPreferences builds and caches in CallDetailsDataBase.preferences. If no passphrase
 * is stored, getDatabase makes and saves one and deletes the old database file. Failures in either
 * method are logged as events, not thrown, so the cached field stays null and the next call tries
 * again.
 */
package app.services

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import kotlin.Pair as AnalyticsParam
import app.database.DatabaseBuilders
import app.photo.TagLogger
import app.prefs.PreferencesImpl
import app.resources.ResourceHelper
import app.util2.checkDatabaseState
import app.util2.encryptExistingDatabase
import com.zoho.mobile.callerdetails.data.db.CallDetailsDataBase
import com.zoho.mobile.callerdetails.util.PermissionUtils as CallerDetailsConfig
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.zcaller.interactor.BetaVersionCheck
import java.security.SecureRandom
import kotlin.collections.X_2
import kotlin.reflect.jvm.internal.impl.load.java.n_2
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Opens the call-details database (LoadCallDetailsCoroutine reaches it as
 * CallDetailsDataBase.converter), encrypted with a key kept in encrypted preferences.
 */
class AppServices(@JvmField val mode: Int) {

    /**
     * Synchronized on this AppServices object, so two callers sharing it cannot both see a null
     * instance and build two databases.
     */
    @Synchronized
    fun getDatabase(context: Context): CallDetailsDataBase? {
        if (CallDetailsDataBase.instance == null) {
            try {
                // Get existing encryption key or create a new one
                val preferences = getEncryptedPreferences()
                    ?: throw IllegalStateException("Encrypted preferences unavailable")
                // If the preferences cannot be opened, no key can be read or saved, so opening
                // stops here and the existing database file is kept for a later attempt.
                var passphrase = preferences.getString("call_database_encryption_key", null)

                // A missing or empty key gets a new random one: 32 random bytes encode to 44
                // Base64 characters, and that text is the stored passphrase.
                if (passphrase.isNullOrEmpty()) {
                    val randomBytes = ByteArray(32)
                    SecureRandom().nextBytes(randomBytes)
                    passphrase = Base64.encodeToString(randomBytes, Base64.DEFAULT)

                    getEncryptedPreferences()?.edit()
                        ?.putString("call_database_encryption_key", passphrase)
                        ?.apply()

                    // The old database cannot be opened with a new key
                    context.deleteDatabase("call_database.db")
                    // Event 9 is logged only on this path, where a new key was made and the old
                    // database file was deleted.
                    CallerEventTracker.logCallLogEvent(9, null)
                }

                // checkDatabaseState runs on every open, including right after a deletion. Only a
                // result of 2 sends the file through encryptExistingDatabase with the same key
                // bytes used below.
                val dbState = checkDatabaseState(context, "call_database.db")
                // The key is the bytes of the stored Base64 text, not the decoded random bytes.
                // The same saved string therefore always gives the same key.
                val keyBytes = passphrase.toByteArray()
                if (dbState == 2) {
                    encryptExistingDatabase(
                        context,
                        "call_database.db",
                        keyBytes
                    )
                }

                // Create SQLCipher factory
                val factory = SupportOpenHelperFactory(keyBytes)

                val builder = DatabaseBuilders.create(
                    context.applicationContext,
                    "call_database",
                    CallDetailsDataBase::class.java
                )
                builder.i = factory
                builder.l = false
                builder.m = true
                CallDetailsDataBase.instance = builder.b() as CallDetailsDataBase

            } catch (e: Exception) {
                // Fails if the customization has not been initialised yet
                CallerDetailsConfig.callsAndMessagesCustomization
                if (BetaVersionCheck.isBetaVersion) {
                    e.printStackTrace()
                }
                // Event 13 carries a single "Exception" parameter built from e. The method then
                // returns whatever instance holds, which is null if opening failed.
                CallerEventTracker.logCallLogEvent(
                    13, X_2.J0(AnalyticsParam("Exception", n_2.m(e)))
                )
            }
        }
        return CallDetailsDataBase.instance
    }

    companion object {

        @JvmField
        var instance: AppServices? = null

        @JvmStatic
        fun getEncryptedPreferences(): SharedPreferences? {
            // The preferences are created at most once per process, and a failed attempt leaves
            // the field null for a retry.
            if (CallDetailsDataBase.preferences == null) {
                try {
                    // The helper builds an AES-256 key spec, and its alias names the key that
                    // PreferencesImpl.create uses for the "call_database_preference" store.
                    val helper = ResourceHelper(CallerDetailsConfig.context, 7)
                    helper.setKeySchemeAes256()
                    val keySpec: TagLogger = helper.buildKeyGenSpec()
                    CallDetailsDataBase.preferences = PreferencesImpl.create(
                        CallerDetailsConfig.context,
                        "call_database_preference",
                        keySpec.alias
                    )
                } catch (e: Exception) {
                    // Event 14 marks a preferences failure. getDatabase then gets null and throws,
                    // which ends in its own event 13.
                    CallerEventTracker.logCallLogEvent(
                        14, X_2.J0(AnalyticsParam("Exception", n_2.m(e)))
                    )
                    // Fails if the customization has not been initialised yet
                    CallerDetailsConfig.callsAndMessagesCustomization
                    if (BetaVersionCheck.isBetaVersion) {
                        e.printStackTrace()
                    }
                }
            }
            return CallDetailsDataBase.preferences
        }

    }
}
