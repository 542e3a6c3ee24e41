/*
 * Orders comparables naturally when direction is 0 and in reverse for any other value. reversed()
 * returns one of the two shared instances, so direction 7 reverses to ASCENDING.
 */
package app.sort

import java.util.Comparator

class DirectionComparator(val direction: Int) : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = when (direction) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = when (direction) {
        0 -> DESCENDING
        else -> ASCENDING
    }

    companion object {
        @JvmField val ASCENDING = DirectionComparator(0)
        @JvmField val DESCENDING = DirectionComparator(1)
    }
}
