package screenanalytics

import app.analytics2.EventTracker
import app.analytics2.ModuleTracker

/** Actions on the call-log screens (delay issue, multiple records, prompt, scheduled call), each sent as one event. */
object ScreenAnalytics {
    /** A fresh call-log tracker for each event, so one event's fields never leak into the next. */
    val eventTracker: EventTracker
        get() = ModuleTracker("", 6)

    fun logCallDelayAction(action: CallDelayAction) = log("DELAY_ISSUE_SCREEN", action.name)

    fun logMultipleRecordsAction(action: MultipleRecordsAction) = log("MULTIPLE_RECORDS_SCREEN", action.name)

    fun logPromptAction(action: PromptAction) = log("LOG_PROMPT_SCREEN", action.name)

    fun logReminderAction(action: ReminderAction) = log("SCHEDULED_CALL_LOG_SCREEN", action.name)

    private fun log(screen: String, action: String) {
        eventTracker.apply {
            updateEvent(screen = screen, categoryName = "SUCCESS", label = "CLICK", extra = action)
            dispatch()
        }
    }
}
