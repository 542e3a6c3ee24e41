package feedback.attachment

/**
 * Pairs a log text with whether it is an error. The diagnostics list uses the flag to mark its
 * title rows.
 */
class LogRecord(
    val log: String,
    val isError: Boolean
) {
    val message: String
        get() = log
}
