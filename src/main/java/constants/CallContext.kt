package constants

import app.analytics2.ActionInfo

/** Where a call was started from, as the call-initialize event reports it (vertical action). */
enum class CallContext : ActionInfo {
    /** A call started from a call notification's call-now action. */
    CALL_HISORY;

    override val value: String get() = name
}
