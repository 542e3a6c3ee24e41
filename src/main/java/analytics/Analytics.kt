package analytics

/** The onboarding screens' event tracker: each read gives a new batch, sent by its send. */
object Analytics {
    val tracker: EventBatch
        get() = EventBatch()
}
