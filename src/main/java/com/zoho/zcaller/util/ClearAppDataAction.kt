/*
 * Wipes the app's stored data and reports the outcome to a callback on the main thread. invoke
 * clears every database table first; if that throws, it posts confirmFailure and returns with
 * nothing else touched. Otherwise it clears plain and encrypted preferences, deletes keystore
 * files, starts background cleanup, resets in-memory holders and sets
 * AccountsSessionUtil.resetDone before posting confirmSuccess.
 */
package com.zoho.zcaller.util

import com.zoho.zcaller.repository.isBetaVersion
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.zoho.mobile.callerdetails.util.loadCallDetailsCoroutine
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.db.AppDataBase
import com.zoho.zcaller.repository.CacheHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.metadata.CrmDataLoader
import app.analytics3.EventTracker

class ClearAppDataAction(private val onComplete: (Boolean) -> Unit) {
    suspend operator fun invoke() {
        CacheHolder.getCachedValue()

        // A null database still counts as cleared, because the null-aware call is skipped and the
        // block yields true.
        val dbCleared = try {
            AppDataBase.getDatabase(ApplicationClass.instance)?.clearAllTables()
            true
        } catch (e: Exception) {
            if (PermissionUtils.callsAndMessagesCustomization.isBetaVersion) e.printStackTrace()
            false
        }

        if (!dbCleared) {
            // Posting to the main looper makes the callback run on the main thread here, as it
            // does on the success path.
            Handler(Looper.getMainLooper()).post { confirmFailure(onComplete) }
            return
        }

        BraraLix.prefs.edit().clear().apply()
        // Cached caller details (the call-details database) are cleared on their own IO coroutine, so this may still be
        // running when onComplete fires.
        CoroutineScope(Dispatchers.IO).launch { loadCallDetailsCoroutine() }
        // Skipped without error when getEncryptedPrefs returns null.
        BraraLix.getEncryptedPrefs()?.edit()?.clear()?.apply()

        val filesDir = File(Environment.getDataDirectory().absolutePath +
                "/data/" + ApplicationClass.instance.packageName + "/files")
        try {
            // listFiles returns null when the directory is missing, so nothing is deleted then;
            // only files whose names contain the keystore name are removed.
            filesDir.listFiles()?.forEach { f ->
                if (f.isFile && f.name.contains("com.zoho.crm.keystore")) f.delete()
            }
        } catch (e: Exception) {
            // failures while deleting keystore files are ignored
        }

        // stack traces are printed on beta builds only
        try {
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(Dispatchers.IO).launch(
                block = com.zoho.apptics.common.i(null) as suspend CoroutineScope.() -> Unit
            )
        } catch (e: Exception) {
            if ("1.1".contains("beta")) e.printStackTrace()
        }

        try {
            EventTracker.userInfo = null
        } catch (e: Exception) {
            if ("1.1".contains("beta")) e.printStackTrace()
        }

        PhoneNumberUriParser.phoneNumberHandler = null
        CrmDataLoader.reset()
        // With this set, a later signed-out AccountsSessionUtil.authenticate reports success
        // without clearing again.
        AccountsSessionUtil.resetDone = true

        Handler(Looper.getMainLooper()).post { confirmSuccess(onComplete) }
    }

    companion object {
        fun confirmSuccess(k: (Boolean) -> Unit) {
            CallHelper.showToastResource(R.string.data_clearing_success)
            k.invoke(true)
        }

        fun confirmFailure(k: (Boolean) -> Unit) = AccountsSessionUtil.failWithMessage(k)
    }
}
