package analytics

/** The in-call screen's event tracker: each read gives a new batch, sent by its flush. */
object Zuia {
    val tracker: EventBatch
        get() = EventBatch()
}
