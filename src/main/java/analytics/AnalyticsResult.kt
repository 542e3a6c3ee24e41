package analytics

/** Whether a tracked action found what it looked for. */
enum class AnalyticsResult {
    SUCCESS,
    FAILURE;

    val value: String get() = name
}
