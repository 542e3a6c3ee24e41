package com.zoho.zcaller.ui.screen

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * kotlinx.coroutines' flow-context check (SafeCollector.checkContext's fold), merged by R8 into
 * OrgNameObserver as its kinds other than 0: counts the context elements an emission shares with
 * the collector and rejects an emission from another coroutine. Library code that nothing in the
 * app calls; it stays out of the build, and the served kotlinx.coroutines does this work.
 */
class OrgNameObserverLibraryRoles(private val captured: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(southPaneColor: Any?, event: Any?): Any? {
        // Counts the context elements shared with the collector; a foreign job is rejected
        var count = southPaneColor as Int
        val element = event as CoroutineContext.Element
        val key = element.key
        val collectElement = (captured as kotlinx.coroutines.flow.internal.s_2).u[key]
        // Parents are walked while the job is an r_2 and is not collectJob. The first job
        // that fails either test must be collectJob itself.
        if (key === Job) {
            val collectJob = collectElement as Job?
            var job: Job? = element as Job?
            var emissionParentJob: Job? = null
            while (job != null) {
                if (job === collectJob || job !is E7.r_2<*>) {
                    emissionParentJob = job
                    break
                }
                val handle = kotlinx.coroutines.m0_2.u.get(job) as ChildHandle?
                job = if (handle != null) handle.parent else null
            }
            // A mismatch means the emitting job's chain stops somewhere other than the
            // collector's job, so the emission is refused.
            if (emissionParentJob !== collectJob)
                throw IllegalStateException(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            if (collectJob != null) {
                count++
            }
        } else if (element !== collectElement) {
            // A differing non-Job element makes the result Int.MIN_VALUE, so it can no
            // longer equal a real element count.
            count = Int.MIN_VALUE
        } else {
            count++
        }
        return count
    }
}
