/*
 * Captures a caller record, padding and the reserved-image-space switch, and replays
 * receiver.CallerRecordItem with them when given a Composer.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import app.callerid.CallerRecordDetails

class ImageSpaceLambda(private val receiver: CallLogComposables, private val callerRecordDetails: CallerRecordDetails, private val padding: Float, private val isImageSpaceReserved: Boolean, private val changed: Int, private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // Both flag ints are the stored ones; changed is sent with bit 0 set.
        receiver.CallerRecordItem(callerRecordDetails, padding, isImageSpaceReserved, topStart, changed or 1, defaultFlags)
    }
}
