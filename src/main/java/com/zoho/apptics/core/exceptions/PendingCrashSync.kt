/*
 * Runs the pending crash sync only when error tracking is enabled and no other sync holds the
 * error lock, refreshing the remote flag whenever it skips.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsUtils

internal class PendingCrashSync(
    private val exceptionManager: ExceptionSyncManager,
) {
    suspend operator fun invoke() {
        if (!AppticsUtils.isErrorTrackingEnabled()) {
            AppticsUtils.isErrorTrackingEnabled()
            AppticsUtils.refreshRemoteFlag()
            return
        }
        // A sync is already running.
        if (!exceptionManager.errorState.tryLock()) {
            AppticsUtils.refreshRemoteFlag()
            return
        }
        try {
            exceptionManager.syncCrashExceptions()
        } finally {
            exceptionManager.errorState.unlock()
        }
    }
}
