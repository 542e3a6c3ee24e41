/*
 * A coroutine scope whose close() cancels the context's Job; a context without a Job is left
 * unaffected.
 */
package app.viewmodel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CloseableScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

    override fun close() {
        this.coroutineContext[Job]?.cancel(null)
    }
}
