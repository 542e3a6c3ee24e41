/*
 * Ignores its MessagingApp argument and returns the Int unchanged, shared through one INSTANCE.
 */
package com.zoho.mobile.callerdetails.settings

import app.callerid.MessagingApp

internal class IntPassThrough : (Int, MessagingApp) -> Any {
    override operator fun invoke(
        int: Int,
        `object`: MessagingApp,
    ): Any = int

    companion object {
        @JvmField
        val INSTANCE = IntPassThrough()
    }
}
