// Stand-in for the stdlib's Result.Failure (internal to kotlin) under the name the merged helpers in M give it,
// results.AnalyticsParam: the throwable that M.d wraps and M.j rethrows.
package results

import java.io.Serializable

class AnalyticsParam(@JvmField val exception: Throwable) : Serializable {
    override fun equals(other: Any?): Boolean = other is AnalyticsParam && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
}
