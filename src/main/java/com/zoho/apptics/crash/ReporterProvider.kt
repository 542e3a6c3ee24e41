package com.zoho.apptics.crash

import com.zoho.apptics.core.exceptions.ExceptionSyncManager

/**
 * Lazy initialiser for exceptionManagerLazy. It returns the tracker's exceptionSyncManager.
 */
internal object ReporterProvider : () -> ExceptionSyncManager {
    override fun invoke(): ExceptionSyncManager {
        return AppticsCrashTracker.exceptionSyncManager
    }
}
