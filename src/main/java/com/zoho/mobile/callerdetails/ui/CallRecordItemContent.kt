/*
 * Adapts a four-argument column content function into one call to screen.showActionButtons,
 * passing the value E_2.h1 derives from the records, the composer and a fixed 64.
 */
package com.zoho.mobile.callerdetails.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

import app.callerid.SingleCallLogDetails

import kotlin.collections.E_2
import kotlin.jvm.functions.Function4

class CallRecordItemContent(
    private val screen: ScheduledCallReminderScreen
) : Function4<
        ColumnScope,
        List<SingleCallLogDetails>,
        Composer,
        Int,
        Unit
    > {

    override fun invoke(
        item: ColumnScope,
        itemRecords: List<SingleCallLogDetails>,
        composer: Composer,
        changed: Int
    ) {
        screen.showActionButtons(E_2.h1(itemRecords), composer, 64)
    }
}
