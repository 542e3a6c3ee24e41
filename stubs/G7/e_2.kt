// Stand-in for an R8-renamed library type: kotlinx.coroutines' scheduler dispatcher under its
// shrunk name. It dispatches through the real dispatcher it wraps.
package G7

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

open class e_2(@JvmField val u: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = u.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        u.dispatch(context, block)
    }

    override fun toString(): String = u.toString()
}
