package app.callerid

/** The direction of a call from the phone's call log, in the order the call-logging code reads by ordinal. */
enum class CallType { INCOMING_CALL, OUTBOUND_CALL, MISSED_CALL }
