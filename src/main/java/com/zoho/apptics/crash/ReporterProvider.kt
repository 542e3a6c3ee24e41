package com.zoho.apptics.crash

import app.global.AppServices

import com.zoho.apptics.core.exceptions.ExceptionSyncManager

/**
 * Lazy initialiser for exceptionManagerLazy. It returns the shared exception sync manager.
 */
internal object ReporterProvider : () -> ExceptionSyncManager {
    override fun invoke(): ExceptionSyncManager {
        return AppServices.storageLazy.value as ExceptionSyncManager
    }
}
