/*
 * Replays receiver.CallerNameAndModule for one CallerRecordDetails; it keeps only changed flags,
 * with no default flags.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import app.callerid.CallerRecordDetails

class RecordDetailsLambda(private val receiver: CallLogComposables, private val callerRecordDetails: CallerRecordDetails, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // The callee gets changed with bit 0 set as its last argument.
        receiver.CallerNameAndModule(callerRecordDetails = callerRecordDetails, topStart, changed or 1)
    }
}
