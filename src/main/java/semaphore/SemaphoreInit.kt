package semaphore

/**
 * The set-up SdkState's companion runs before its fields are read. The coroutine library's
 * Semaphore, which the SDK's locks use, sets up its own segments and limits on first use, so
 * there is nothing left to prepare here.
 */
object SemaphoreInit {
    fun setup() {}
}
