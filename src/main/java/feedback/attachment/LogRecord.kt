package feedback.attachment

/**
 * Pairs a log text with whether it is an error.
 */
class LogRecord(
    val log: String,
    val isError: Boolean
)
