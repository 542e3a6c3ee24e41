package threading

import java.util.Random

/**
 * A thread-local whose first value on each thread depends on the kind it was made with; kind 1
 * gives the thread its own java.util.Random.
 */
class IndexedThreadLocal(private val kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = when (kind) {
        1 -> Random()
        else -> null
    }
}
