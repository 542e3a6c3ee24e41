/*
 * Creates a SemaphoreSegment for an id, linked to prev, passing 0 as the third argument.
 */
package semaphore

private object SemaphoreSegmentCreator : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
