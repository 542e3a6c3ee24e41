/*
 * Holds the context, record, corner shape and a record count for receiver.MissedCountBadge, and
 * emits that badge when invoked with a Composer.
 */
package com.zoho.mobile.callerdetails.util

import android.content.Context
import androidx.compose.runtime.Composer
import app.callerid.CallerRecordDetails

class RecordsCountLambda(private val receiver: CallLogComposables, private val context: Context, private val callerRecordDetails: CallerRecordDetails, private val cornerShape: u.d_2, private val recordsCount: Int, private val changed: Int, private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // Named arguments cover the first four parameters; the Composer and flag ints follow by
        // position.
        receiver.MissedCountBadge(context = context, callerRecordDetails = callerRecordDetails, cornerShape = cornerShape, recordsCount = recordsCount, topStart, changed or 1, defaultFlags)
    }
}
