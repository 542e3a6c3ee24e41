package com.zoho.apptics.core.remotelogging

/**
 * The remote logs as the modules' startup sync drives them.
 */
interface RemoteLogging {
    suspend fun syncLogs()
}
