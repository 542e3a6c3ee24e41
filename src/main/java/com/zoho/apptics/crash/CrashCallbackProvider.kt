/*
 * Supplies a new CrashReporter each time it is invoked.
 */
package com.zoho.apptics.crash

import app.global.AppServices

object CrashCallbackProvider : () -> CrashReporter {
    override fun invoke(): CrashReporter {
        AppServices.appContext
        return CrashReporter()
    }
}
