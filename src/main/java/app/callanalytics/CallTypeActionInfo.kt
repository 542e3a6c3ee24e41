package app.callanalytics

import app.analytics2.ActionInfo

/** The kind of the logged call, as the call-logging event reports it (CallLogManager). */
enum class CallTypeActionInfo : ActionInfo {
    INCOMING,
    OUTGOING,
    MISSED;

    override val value: String get() = name
}
