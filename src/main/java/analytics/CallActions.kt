package analytics

import app.analytics2.ActionInfo

/** How a call attempt ended, as the call-initialize event reports it. */
enum class CallStatus {
    SUCCESS,
    FAILURE;

    val value: String get() = name
}

/** The screen or control a call was started from (the event's horizontal action). */
enum class CallSource : ActionInfo {
    PRIMARY,
    SEARCH,
    HOME,
    IN_APP;

    override val value: String get() = name
}

/** The kind of call started (the event's vertical action). */
enum class CallCategory : ActionInfo {
    DIRECT;

    override val value: String get() = name
}
