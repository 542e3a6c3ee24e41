package analytics

/** The caller-ID setting a toggle event is about. */
enum class CallerIdSubAction { CALLER_ID, PHONE_BOOK, UNKNOWN_CALLER }

/** Whether a caller-ID setting was turned on or off. */
enum class CallerIdMode { ON, OFF }

/** The call-log setting a toggle event is about. */
enum class CallLogSubAction {
    CALL_LOG,
    CALL_LOG_PROMPT,
    FOLLOW_UP,
    MISSED_CALL,
    CALL_LOG_FORM;

    val value: String get() = name
}

/** Whether a call-log setting was turned on or off. */
enum class CallLogMode {
    ON,
    OFF;

    val value: String get() = name
}
