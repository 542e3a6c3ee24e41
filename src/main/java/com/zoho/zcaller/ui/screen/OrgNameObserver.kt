package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zoho.zcaller.BraraLix
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class OrgNameObserver(
    private val captured: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * kind 0 copies the stored org display name into captured; any other kind folds one context
     * element into a running count.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(southPaneColor: Any?, event: Any?): Any? {
        when (kind) {
            0 -> {
                southPaneColor as LifecycleOwner
                event as Lifecycle.Event
                val prefs = BraraLix.prefs
                // A missing key yields null, so the state is cleared rather than kept.
                val displayName = prefs.getString("ORG_DISPLAY_NAME", null)
                (captured as MutableState<String?>).value = displayName
                return Unit
            }
            else -> {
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
    }
}
