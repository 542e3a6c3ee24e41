/*
 * Returns how many apps the shared state holds, read anew on every call.
 */
package com.zoho.mobile.callerdetails.settings

import app.callerid.MessagingApp
import androidx.compose.runtime.MutableState

internal class SupportedAppCountProvider(
    private val supportedAppData: MutableState<List<MessagingApp>>,
) : () -> Int {
    override fun invoke() = supportedAppData.value.size
}
