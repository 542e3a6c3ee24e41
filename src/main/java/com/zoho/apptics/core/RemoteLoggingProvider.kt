/*
 * Returns the value of AppServices.syncLazy cast to RemoteLogging, for use as a lazy initializer.
 */
package com.zoho.apptics.core

import app.global.AppServices
import com.zoho.apptics.core.remotelogging.RemoteLogging

internal object RemoteLoggingProvider: () -> RemoteLogging {
    override fun invoke(): RemoteLogging = AppServices.syncLazy.value as RemoteLogging
}
