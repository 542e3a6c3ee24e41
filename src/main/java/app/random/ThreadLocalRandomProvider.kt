/*
 * Gives each thread its own Random from an IndexedThreadLocal; getRandom casts the stored value to
 * Random.
 */
package app.random

import threading.IndexedThreadLocal

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    @JvmField
    val randomThreadLocal = IndexedThreadLocal(1)
    override fun getRandom(): Random = randomThreadLocal.get() as Random
}
