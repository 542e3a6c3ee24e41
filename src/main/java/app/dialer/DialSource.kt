package app.dialer

import app.analytics2.ActionInfo

/**
 * Where the intent that opened the dialler or started a call came from, as AppUtils.dialSourceOf
 * reads it from the intent's action. MainActivity logs it beside the dialled number, and the call
 * actions report it as the call event's sub-action.
 */
sealed interface DialSource : ActionInfo

enum class DialSourceType : DialSource {
    UNKNOWN,
    CALL,
    DIAL,
    TEL_VIEW;

    override val value: String get() = name
}
