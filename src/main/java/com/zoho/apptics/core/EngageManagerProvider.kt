/*
 * Supplies the EngagementMarker by casting AppServices.reportLazy's value; any other type throws
 * ClassCastException.
 */
package com.zoho.apptics.core

import app.global.AppServices
import com.zoho.apptics.core.engage.EngagementMarker

object EngageManagerProvider: () -> EngagementMarker {
    override fun invoke(): EngagementMarker {
        return AppServices.reportLazy.value as EngagementMarker
    }
}
