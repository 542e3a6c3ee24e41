package com.zoho.payload.encryptor.network

import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig

internal object LoggingInstaller : (LoggingConfig) -> Unit {

    override fun invoke(install: LoggingConfig) {
        // LogLevel.INFO writes only the request line and response status to the default logger.
        install.level = LogLevel.INFO
        install.logger = Logger.DEFAULT
    }
}
