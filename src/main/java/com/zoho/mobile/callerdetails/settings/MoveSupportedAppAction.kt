/*
 * Moves one app to a new index in a copy of the list. It then stores the copy so that Compose sees
 * a new value.
 */
package com.zoho.mobile.callerdetails.settings

import app.callerid.MessagingApp
import androidx.compose.runtime.MutableState

internal class MoveSupportedAppAction(
    private val supportedAppData: MutableState<List<MessagingApp>>,
) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        val mutableList = supportedAppData.value.toMutableList()
        // For [A, B, C] with from 0 and to 2, removing gives [B, C] and inserting gives [B, C, A].
        // An out-of-range index throws.
        mutableList.add(
            to,
            mutableList.removeAt(from)
        )
        supportedAppData.value = mutableList
    }
}
