/*
 * Supplies the ExceptionListener by casting AppServices.storageLazy's value; any other type throws
 * ClassCastException.
 */
package com.zoho.apptics.core

import app.global.AppServices
import com.zoho.apptics.core.exceptions.ExceptionListener

object ExceptionHandlerProvider: () -> ExceptionListener {
    override fun invoke(): ExceptionListener {
        return AppServices.storageLazy.value as ExceptionListener
    }
}
