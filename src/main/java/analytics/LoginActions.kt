package analytics

import app.analytics2.ActionInfo

/** Where a sign-in was started from, reported as the login event's source. */
enum class LoginSource : ActionInfo {
    SIGNUP;

    override val value: String get() = name
}

/** The outcome of a sign-out, reported as the login event's status. */
enum class LoginActions(override val value: String) : ActionInfo {
    signOutSuccess("SUCCESS"),
    signOutFailed("FAILURE"),
}

/** The source of an authentication that no screen started. */
object DefaultAction : ActionInfo {
    override val value: String get() = "DEFAULT"
}
