// Stand-in for an R8-renamed library class: kotlinx.coroutines top-level functions merged under a
// shrunk name. Only the members the code calls, each handing on to the real kotlinx.coroutines.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

class C_2 private constructor() {
    companion object {
        /** SupervisorJob() */
        @JvmStatic
        fun c(): CompletableJob = SupervisorJob()

        /** handleCoroutineException(context, exception) */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun r(context: CoroutineContext, exception: Throwable) {
            handleCoroutineException(context, exception)
        }

        /** withContext(context, block), called from Java with the caller's continuation */
        @JvmStatic
        suspend fun <T> I(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            withContext(context, block)
    }
}
