package com.zoho.mobile.callerdetails.ui

import app.callerid.SingleCallLogDetails
import com.zoho.zcaller.util.CallHelper
import constants.CallContext
import constants.CallEntry

/**
 * The four buttons of ScheduledCallReminderScreen. Each counts as an action taken (logAction),
 * then does its job.
 */

/** Calls the reminder's number now and closes the reminder. */
class CallNowAction(private val screen: ScheduledCallReminderScreen) : () -> Unit {
    override fun invoke() {
        screen.logAction("CALL_NOW")
        val number = screen.callerName
        if (number != null) {
            CallHelper.startCall(screen, number, CallContext.CALL_HISORY, CallEntry.NONE)
        }
        screen.finish()
    }
}

/** Logs the call against the scheduled call record, which marks it complete; closes once saved. */
class MarkAsCompleteAction(
    private val screen: ScheduledCallReminderScreen,
    private val record: SingleCallLogDetails,
) : () -> Unit {
    override fun invoke() {
        screen.logAction("MARK_AS_COMPLETE")
        screen.scheduleCall(record, record.recordDetails.recordId)
    }
}

/** Opens the scheduled call's record in the CRM app, where it is rescheduled. */
class RescheduleCallAction(private val screen: ScheduledCallReminderScreen) : () -> Unit {
    override fun invoke() {
        screen.logAction("RESCHEDULE_CALL")
        screen.scheduledCall?.let { screen.launchCallerDetails(it, true) }
    }
}

/** Opens the scheduled call's record in the CRM app, where it is cancelled. */
class CancelCallAction(private val screen: ScheduledCallReminderScreen) : () -> Unit {
    override fun invoke() {
        screen.logAction("CANCEL_CALL")
        screen.scheduledCall?.let { screen.launchCallerDetails(it, true) }
    }
}
