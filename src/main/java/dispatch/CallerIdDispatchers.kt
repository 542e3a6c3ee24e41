package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the caller-ID lookup does its network work. */
object CallerIdDispatchers {
    val background: CoroutineDispatcher = Dispatchers.IO
}
