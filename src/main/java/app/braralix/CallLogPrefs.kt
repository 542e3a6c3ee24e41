package app.braralix

import android.content.SharedPreferences
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.BraraLix

/**
 * Reads and writes call-logging preference bits in caller-id's own SharedPreferences.
 */
object CallLogPrefs {
    /**
     * The file is opened once, on the first read of sharedPreferences, and is reused for every
     * getter and put below.
     */
    val preferencesLazy = lazy { CallerIdPrefsProvider.invoke() }
    val sharedPreferences: SharedPreferences by preferencesLazy

    /** The same file under the names its callers use. */
    val preferences: SharedPreferences
        get() = sharedPreferences

    @JvmName("preferencesFile")
    fun getPreferences(): SharedPreferences = sharedPreferences

    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    fun setPrefs(key: String, value: Boolean) = putBoolean(key, value)

    fun isAutoCallLogging(): Boolean {
        val preferences = sharedPreferences
        // Requires the call log customization to be initialized
        PermissionUtils.callLogCustomizationData
        return preferences.getBoolean("autoCallLoggingPreference", true)
    }

    fun isMissedCallLogging(): Boolean {
        val preferences = sharedPreferences
        PermissionUtils.callLogCustomizationData
        // The BraraLix default is used only while this key has never been stored; once stored,
        // the saved value always wins.
        return preferences.getBoolean(
                "missedCallLoggingPreference",
                BraraLix.getPreferences().getBoolean("MISSED_CALL_LOG_DEFAULT_VALUE", true)
        )
    }

    /**
     * Unlike the neighbouring getters, this one and isShowCallerId read no customization data and
     * default to false.
     */
    fun isCallLogging(): Boolean =
            sharedPreferences.getBoolean("callLoggingPreference", false)

    fun isCallLogForm(): Boolean {
        val preferences = sharedPreferences
        PermissionUtils.callLogCustomizationData
        return preferences.getBoolean(
                "callLogFormPreference",
                BraraLix.getPreferences().getBoolean("CALL_LOG_FORM_DEFAULT_VALUE", false)
        )
    }

    fun isCallLogPrompt(): Boolean {
        val preferences = sharedPreferences
        PermissionUtils.callLogCustomizationData
        return preferences.getBoolean(
                "callLogPromptPreference",
                BraraLix.getPreferences().getBoolean("CALL_PROMPT_DEFAULT_VALUE", false)
        )
    }

    fun isShowCallerId(): Boolean =
            sharedPreferences.getBoolean("showCallerId", false)

    fun isFollowUp(): Boolean {
        val preferences = sharedPreferences
        // Requires the after-action customization to be initialized
        PermissionUtils.afterActionCustomization
        return preferences.getBoolean("followUpPreference", false)
    }

    /**
     * apply() makes the value visible to readers in this process at once, but writes it to disk
     * asynchronously, so a crash right after may lose it.
     */
    fun putString2(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun putBoolean2(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
