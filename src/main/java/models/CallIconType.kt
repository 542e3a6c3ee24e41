package models

/** The icons of the call-log screens: the call's type, and the rows of its start time and duration. */
enum class CallIconType {
    SCHEDULED_CALL,
    ERROR_CALL,
    INBOUND_CALL,
    OUTBOUND_CALL,
    MISSED_CALL,
    CALL_START_TIME,
    CALL_DURATION,
}
