/*
 * Reads CALLER_RECORD_DETAILS from the screen's intent; the safe cast yields null when missing or
 * of another type.
 */
package com.zoho.mobile.callerdetails.ui

import app.callerid.CallerRecordDetails

class CallerRecordDetailsProvider(
    private val screen: ScheduledCallReminderScreen
) : Function0<CallerRecordDetails?> {

    override fun invoke(): CallerRecordDetails? {
        val details = screen.getIntent().getSerializableExtra("CALLER_RECORD_DETAILS")
        return details as? CallerRecordDetails
    }
}
