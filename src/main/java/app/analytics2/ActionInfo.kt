package app.analytics2

/** An analytics action or source; value is the name sent with the event. */
interface ActionInfo {
    val value: String
}
