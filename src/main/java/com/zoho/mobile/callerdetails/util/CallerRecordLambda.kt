/*
 * Keeps a CallerRecordDetails and the image-space switch and, on invoke, calls
 * receiver.CallerRecordCard with the given Composer.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import app.callerid.CallerRecordDetails

class CallerRecordLambda(private val receiver: CallLogComposables, private val callerRecordDetails: CallerRecordDetails, private val isImageSpaceReserved: Boolean, private val changed: Int, private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // The invoke Int is unused; only the stored flags reach the callee.
        receiver.CallerRecordCard(callerRecordDetails, isImageSpaceReserved, topStart, changed or 1, defaultFlags)
    }
}
