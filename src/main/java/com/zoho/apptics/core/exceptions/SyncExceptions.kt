package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsUtils

private suspend fun ExceptionSyncManager.syncExceptions() {
    when {
        !AppticsUtils.isErrorTrackingEnabled() -> {
            AppticsUtils.isErrorTrackingEnabled()
            AppticsUtils.debugLog()
        }
        // A sync is already running.
        syncState.isLocked -> {
            AppticsUtils.debugLog()
            return
        }
        else -> {
            // The lock is held for the whole non-fatal sync, so overlapping calls fail to take it and
            // return.
            if (!syncState.tryLock()) return
            try { syncNonFatalExceptions() } finally { syncState.unlock() }
        }
    }

}
