package app.analytics2

/** How a feedback upload ended. */
enum class SubmitResultInfo : ActionInfo {
    SUCCESS,
    FAILURE;

    override val value: String get() = name
}
