/*
 * When invoked with a Composer, calls CallerTagLabel again with the captured record and flag,
 * ignoring its int argument and ORing 0x1 into the captured changed flags.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import app.callerid.CallerRecordDetails

class CallerDetailsContentLambda(private val receiver: CallLogComposables, private val callerRecordDetails: CallerRecordDetails, private val isImageSpaceReserved: Boolean, private val changed: Int) : kotlin.jvm.internal.Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        receiver.CallerTagLabel(callerRecordDetails, isImageSpaceReserved, p1, changed or 0x1)
    }
}
