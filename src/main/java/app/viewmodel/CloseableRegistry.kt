/*
 * Collects AutoCloseable objects in a set and guards changes to it with a lock object. Once the
 * volatile closed flag is set, addCloseable closes each new object at once instead of storing it.
 */
package app.viewmodel

/**
 * A class that manages the lifecycle of objects that have [AutoCloseable] facilities.
 */
internal class CloseableRegistry {

    @Volatile
    private var closed: Boolean = false

    private val lock = ScheduledCallSaveCoroutine()
    private val taggedValues: MutableMap<Any, Any?> = mutableMapOf()
    /**
     * Being a set, it keeps one entry when the same instance is added twice.
     */
    private val closeables: MutableSet<AutoCloseable> = mutableSetOf()

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    companion object {
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
