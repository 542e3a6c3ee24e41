/*
 * Returns the value of AppServices.logLazy cast to PnsTrackable; a value of any other type throws
 * ClassCastException.
 */
package com.zoho.apptics.core

import app.global.AppServices
import com.zoho.apptics.pns.PnsTrackable

internal object PnsManagerProvider: () -> PnsTrackable {
    override fun invoke(): PnsTrackable {
        return AppServices.logLazy.value as PnsTrackable
    }
}
