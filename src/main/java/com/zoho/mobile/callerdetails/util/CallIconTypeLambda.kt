/*
 * Binds a data string and a CallIconType to receiver.CallInfoItem so the item can be emitted later
 * from a Composer-taking function.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import models.CallIconType

class CallIconTypeLambda(private val receiver: CallLogComposables, private val data: String, private val callIconType: CallIconType, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        receiver.CallInfoItem(data, callIconType, topStart, changed or 1)
    }
}
