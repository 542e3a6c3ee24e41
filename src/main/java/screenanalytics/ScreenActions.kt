package screenanalytics

/** What the user did on the call-log delay-issue screen. */
enum class CallDelayAction { CLOSE_ICON, MANUAL_LOG, SELECT_RECORD }

/** What the user did on the multiple-records screen. */
enum class MultipleRecordsAction { CLOSE_ICON, LOG_CALL, SELECT_RECORD }

/** What the user did on the call-log prompt. */
enum class PromptAction { CLOSE_ICON, RECORD_SELECTED }

/** What the user did on the scheduled-call screen. */
enum class ReminderAction { CLOSE_ICON, MARK_AS_COMPLETE, LOG_AS_NEW_CALL }

/** What the user did with the caller-ID popup. */
enum class CallerIdActions { VIEW_CLICKED, SWIPE_DISMISSED, CLOSE_BUTTON_DISMISSED, VIEW_DRAGGED, AUTO_DISMISSED }
