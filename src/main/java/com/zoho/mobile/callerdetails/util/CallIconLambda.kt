/*
 * Stores a CallIcon and start padding and, when invoked with a Composer, draws them through
 * receiver.CallIconImage with the stored flags.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import models.CallIcon

class CallIconLambda(private val receiver: CallLogComposables, private val callIcon: CallIcon, private val startPadding: Float, private val changed: Int, private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        receiver.CallIconImage(callIcon, startPadding, topStart, changed or 1, defaultFlags)
    }
}
