package constants

import app.analytics2.ActionInfo

/** How a call was entered, as the call-initialize event reports it (horizontal action). */
enum class CallEntry : ActionInfo {
    NONE;

    override val value: String get() = name
}
