/*
 * Defers receiver.CallerInfoHeader, keeping the record, whether several records exist, the
 * preformatted count text and the padding until a Composer is supplied.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import app.callerid.CallerRecordDetails

class MultipleRecordsLambda(private val receiver: CallLogComposables, private val callerRecordDetails: CallerRecordDetails, private val isMultipleRecordsAvailable: Boolean, private val recordCountString: String, private val padding: Float, private val changed: Int, private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // The count arrives as a ready String; nothing here formats it.
        receiver.CallerInfoHeader(callerRecordDetails, isMultipleRecordsAvailable, recordCountString, padding, topStart, changed or 1, defaultFlags)
    }
}
