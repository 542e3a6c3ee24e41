/*
 * Coroutine body that refreshes cached CRM metadata for a signed-in user and starts a daily sync
 * when the data looks stale or incomplete. It loads fields and modules into MetaCache first, so
 * that the emptiness checks see the loaded cache. Exceptions other than cancellation are
 * swallowed.
 */
package com.zoho.zcaller

import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.CallHelper

import constants.SyncMode

import app.metadata.MetaCache

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

import calls.model.NetworkState

class UserSyncCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (AccountsSessionUtil.isUserSignedIn()) {
                CallHelper.logIfNonNull("user logged in")
                MetaCache.loadFields()
                MetaCache.loadModules()
                val lastCRMSyncedTime = BraraLix.prefs.getLong("CRM_LAST_SYNCED_TIME", 0)
                // A stored time of 0 means no sync has ever been recorded, and no sync is started
                // from here.
                if (lastCRMSyncedTime != 0.toLong()) {
                    // 86400000 ms is 24 hours: a last sync 25 hours ago starts a sync, and so does
                    // a missing user id or an empty module or field cache.
                    if (System.currentTimeMillis() - lastCRMSyncedTime > 86400000 ||
                        BraraLix.prefs.getString("USER_ID", null)
                            .isNullOrEmpty() || MetaCache.cachedModules == null ||
                        MetaCache.cachedModules!!.isEmpty() || MetaCache.cachedFields == null ||
                        MetaCache.cachedFields!!.isEmpty()
                    ) {
                        CallHelper.sync(SyncMode.DAILY) { state ->
                            when (state) {
                                // Only a failed sync is reported to the user; every other state is
                                // ignored.
                                NetworkState.SYNC_FAILED -> {
                                    CallHelper.showToastResource(R.string.sync_one_time_failed)
                                }
                                else -> {}
                            }
                        }
                    } else {
                        return
                    }
                }
            } else {
                CallHelper.logIfNonNull("user not logged in")
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine is cancelled normally instead of being
            // swallowed.
            if (ex is CancellationException) throw ex
            if ("1.1".contains("beta")) {
                ex.printStackTrace()
            }
        }
    }
}
