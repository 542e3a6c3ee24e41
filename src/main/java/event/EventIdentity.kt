package event

/**
 * Names one dispatched analytics event: EventTracker.dispatch builds it from the tracker's event
 * name and group, with a fresh id per dispatch.
 */
class EventIdentity(val name: String, val screenName: String, val eventName: String, val eventId: String)
