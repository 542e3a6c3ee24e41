package tracking

import app.analytics2.ActionInfo

/** Where a call was started from, as the call-initialize event reports it (vertical action). */
enum class CallOrigin : ActionInfo {
    DEEP_LINK,
    CALLER_DETAILS;

    override val value: String get() = name
}

/** What started a call, as the call-initialize event reports it (horizontal action). */
enum class CallTrigger : ActionInfo {
    DEEP_LINK,
    CALLER_DETAILS;

    override val value: String get() = name
}
