/*
 * Returns ThreadLocalRandom for the calling thread, so threads never share a Random instance.
 */
package app.random.current

import app.random.RandomProvider

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class CurrentThreadRandomProvider : RandomProvider() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
