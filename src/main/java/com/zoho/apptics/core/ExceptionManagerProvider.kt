/*
 * Supplies the ExceptionMarker by casting AppServices.bootLazy's value; any other type throws
 * ClassCastException.
 */
package com.zoho.apptics.core

import app.global.AppServices
import com.zoho.apptics.core.exceptions.ExceptionMarker

object ExceptionManagerProvider: () -> ExceptionMarker {
    override fun invoke(): ExceptionMarker {
        return AppServices.bootLazy.value as ExceptionMarker
    }
}
