/*
 * Emits the record at one index of the lazy list through CallLogMultipleRecordsScreen.RecordItem.
 * It first builds a dirty bit set from changed and the composer's checks on the scope, the index
 * and the record, and uses it to decide whether the call can be skipped.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import app.callerid.SingleCallLogDetails
import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName")
class LazyItemContentLambda(
    private val items: List<*>,
    private val screen: CallLogMultipleRecordsScreen
) : Lambda<Unit>(4), Function4<androidx.compose.foundation.lazy.d_2, Int, androidx.compose.runtime.p_2, Int, Unit> {

    override fun invoke(
        scope: androidx.compose.foundation.lazy.d_2,
        index: Int,
        composer: androidx.compose.runtime.p_2,
        changed: Int
    ) {
        // With no bits of changed under 6, f(scope) adds 4 when true and 2 when false; changed 0
        // thus becomes 2 or 4, while changed 4 is kept as is.
        var dirty = if ((changed and 6) == 0) {
            (if ((composer as androidx.compose.runtime.t_2).f(scope)) 4 else 2) or changed
        } else {
            changed
        }

        // The index gets the same treatment under mask 48: d(index) adds 32 when true and 16 when
        // false.
        if ((changed and 48) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.t_2).d(index)) 32 else 16
        }

        // Reaching z() needs bits 2, 16 and 128 set and bit 1 clear: changed 128 with f and d both
        // false gives dirty 146, and 146 and 147 is 146.
        if ((dirty and 147) == 146) {
            val composerImpl = composer as androidx.compose.runtime.t_2

            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }

        // The element is cast to SingleCallLogDetails, so a list holding anything else throws
        // ClassCastException here.
        val record = items[index] as SingleCallLogDetails
        // Bits under 126 of dirty are kept, dropping 1 and 128, and f(record) adds 256 when true
        // or 128 when false; e.g. dirty 146 with f false gives 18 or 128, which is 146.
        val itemDirty = dirty and 126 or if ((composer as androidx.compose.runtime.t_2).f(record)) 256 else 128

        if ((itemDirty and 5761) == 1152) {
            val composerImpl = composer as androidx.compose.runtime.t_2

            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }

        // Shifting right by 6 and masking with 14 maps 256 to 4 and 128 to 2, and 64 is always
        // added: itemDirty 146 passes 2 or 64, which is 66.
        CallLogMultipleRecordsScreen.RecordItem(screen, record, composer, itemDirty shr 6 and 14 or 64)
    }
}
