package com.zoho.apptics.core.remotelogging

/**
 * What the sync manager holds for the remote logs; SyncAction drives it as the RemoteLogger.
 */
interface LogsManager
