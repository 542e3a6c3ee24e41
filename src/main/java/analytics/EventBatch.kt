package analytics

import app.analytics2.EventTracker

/**
 * Events that a screen records one after another and then sends together, in the two forms its
 * callers write (trackFailureEvent/flush and logEvent/send). Each event goes out through the app's
 * [EventTracker], under its name and group, with the status, action and label in its details.
 */
class EventBatch {
    private val pending = mutableListOf<EventTracker>()

    /** Records the event [eventName] of group [category] with [status], [action] and [label]. */
    fun trackFailureEvent(eventName: String, status: String, category: String, action: String? = null, label: String? = null) {
        record(eventName, category, status, action, label)
    }

    /** Records the event [screen] of group [category] with [status], [eventType] and [eventName]. */
    fun logEvent(category: String, status: String, screen: String, eventType: String? = null, eventName: String? = null) {
        record(screen, category, status, eventType, eventName)
    }

    /** Sends every recorded event, in order, and forgets them. */
    fun flush() {
        val events = pending.toList()
        pending.clear()
        events.forEach { it.dispatch() }
    }

    /** The same as [flush]. */
    fun send() = flush()

    private fun record(name: String, group: String, status: String, action: String?, label: String?) {
        val event = object : EventTracker(name, group) {}
        event.updateEvent(name, status, action, label)
        pending += event
    }
}
