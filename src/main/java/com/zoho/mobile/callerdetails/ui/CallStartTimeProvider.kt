/*
 * Returns the intent's CALL_START_TIME extra, falling back to current epoch milliseconds as a
 * decimal string.
 */
package com.zoho.mobile.callerdetails.ui

class CallStartTimeProvider(
    private val screen: ScheduledCallReminderScreen
) : Function0<String> {

    override fun invoke(): String {
        val existing = screen.getIntent().getStringExtra("CALL_START_TIME")
        return existing ?: System.currentTimeMillis().toString()
    }
}
