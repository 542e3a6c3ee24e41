package app.analytics2

/** How a feedback upload or a call-log save ended. */
enum class SubmitResultInfo : ActionInfo {
    SUCCESS,
    FAILURE;

    override val value: String get() = name
}
