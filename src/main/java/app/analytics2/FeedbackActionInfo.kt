package app.analytics2

/** Whether a submitted feedback carried attachments. */
enum class FeedbackActionInfo : ActionInfo {
    WITH_ATTACHMENTS,
    WITHOUT_ATTACHMENTS;

    override val value: String get() = name
}
