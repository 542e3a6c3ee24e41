package app.analytics2

/** The source reported when the CRM app is opened (CallHelper.openCrmApp). */
enum class RowIdPair : ActionInfo {
    DEFAULT,
    /** Opened from the call-log error screen. */
    APP_ERROR,
    FOLLOW_UP_ACTIONS,
    CALL_LOG_FORM;

    override val value: String get() = name
}
