package analyticsevents

/** How many CRM records a caller-ID lookup matched, as the analytics event's label. */
enum class CallActions(val label: String) {
    SINGLE_MATCH("SINGLE_MATCH"),
    MULTIPLE_MATCH("MULTIPLE_MATCH")
}
