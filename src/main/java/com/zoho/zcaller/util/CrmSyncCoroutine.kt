/*
 * Runs a fixed sequence of repository fetches and metadata loads, records the sync time, then
 * reports a NetworkState to the caller's callback on the main thread. runSync is the entry point,
 * and the two notify helpers turn its outcome into SYNC_SUCCESS or SYNC_FAILED.
 */
package com.zoho.zcaller.util

import android.os.Handler
import android.os.Looper
import app.metadata.CrmDataLoader
import app.metadata.MetaCache
import calls.model.NetworkState
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.repository.CallSyncRepository

object CrmSyncCoroutine {

    fun notifySyncResult(onCompleted: (NetworkState) -> Unit) {
        val userId = BraraLix.prefs.getString("USER_ID", null)
        val metadataFields = MetaCache.cachedFields
        val metadataModules = MetaCache.cachedModules
        // Finishing without an exception is not enough: success also needs a non-empty USER_ID and
        // non-empty cached fields and modules.
        val isSuccess = !userId.isNullOrEmpty() && metadataFields?.isNotEmpty() == true && metadataModules?.isNotEmpty() == true
        val finalState = if (isSuccess) NetworkState.SYNC_SUCCESS else NetworkState.SYNC_FAILED
        onCompleted(finalState)
    }

    fun notifySyncFailed(onCompleted: (NetworkState) -> Unit) {
        onCompleted(NetworkState.SYNC_FAILED)
    }

    suspend fun runSync(onCompleted: (NetworkState) -> Unit) {
        // The steps run in this order, and the first exception skips the rest, including the sync
        // timestamp.
        try {
            CallSyncRepository.getCachedValue().fetchUserProfile()
            CallSyncRepository.getCachedValue().syncCallSettings()
            CallSyncRepository.getCachedValue().fetchCallsAndMessages()
            CallSyncRepository.getCachedValue().fetchCallPreferences()
            MetaCache.loadModules()
            MetaCache.loadFields()
            val currentTime = System.currentTimeMillis()
            BraraLix.prefs.edit().putLong("CRM_LAST_SYNCED_TIME", currentTime).apply()
            CrmDataLoader.load()
            // Posting to the main looper runs onCompleted on the UI thread, whatever dispatcher
            // runSync was called on.
            Handler(Looper.getMainLooper()).post { notifySyncResult(onCompleted) }
        } catch (e: Exception) {
            if ("1.1".contains("beta")) e.printStackTrace()
            Handler(Looper.getMainLooper()).post { notifySyncFailed(onCompleted) }
        }
    }
}
