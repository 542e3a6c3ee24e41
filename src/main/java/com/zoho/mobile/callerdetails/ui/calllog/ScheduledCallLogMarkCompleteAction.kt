package com.zoho.mobile.callerdetails.ui.calllog

import app.callerid.SingleCallLogDetails
import com.zoho.mobile.callerdetails.util.CallerEventTracker

/**
 * Click action that marks the scheduled call of the given record as complete.
 */
class ScheduledCallLogMarkCompleteAction(
    private val screen: ScheduledCallLogScreen,
    private val callDetail: SingleCallLogDetails
) : () -> Unit {
    override fun invoke() {
        // dataLoaded is set before the event is logged and the call is scheduled.
        screen.dataLoaded = true
        CallerEventTracker.logCallScreenAction(4, "MARK_AS_COMPLETE", screen.buildAnalyticsParams())
        // recordId must be non-null when this runs. A null id throws here, after the analytics
        // event has already been sent.
        screen.scheduleCall(callDetail, screen.recordId!!)
    }
}
