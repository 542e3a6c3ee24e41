package app.registry

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The analytics SDK's internal event listeners: the components that each tracked event is also handed
 * to (the rate-us component registers itself when it starts, and counts the events its rules name).
 */
object ListenerRegistry {
    val listeners: MutableSet<Any> = CopyOnWriteArraySet()
}
