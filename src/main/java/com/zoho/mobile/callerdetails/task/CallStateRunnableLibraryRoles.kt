// The library roles that R8 merged into CallStateRunnable: the datatransport scheduler's
// "schedule an event" runnable (any id other than 0 and 1). Nothing in the app creates them; the
// served library does this work. Kept out of the build on purpose.
package com.zoho.mobile.callerdetails.task

import I3.B_2
import s2.i
import t2.g_2
import z2.j_2
import java.util.logging.Logger

internal class CallStateRunnableLibraryRoles(private val receiver: Any?, private val phoneNumber: Any?,
                        private val view: Any?, private val context: Any?) : Runnable {

    override fun run() {
        // Reads receiver, phoneNumber, view and context as scheduler, transport context, callback
        // and event.
        when {
            else -> {
                val transportContext = phoneNumber as i
                val callback = view as B_2?
                val event = context as s2.h_2
                val scheduler = receiver as x2.a_2
                val logger: Logger = x2.a_2.f
                try {
                    val backend: g_2? = scheduler.c.a(transportContext.a)
                    // A transport context whose name has no registered backend is only logged as a
                    // warning.
                    if (backend == null) {
                        val message = "Transport backend '${transportContext.a}' is not registered"
                        logger.warning(message)
                        IllegalArgumentException(message)
                        callback!!
                    } else {
                        val decoratedEvent: s2.h_2 = (backend as q2.b_2).a(event)
                        val guard: A2.c_2 = scheduler.e
                        // The decorated event goes to scheduler.e wrapped together with the
                        // scheduler and the transport context.
                        val criticalSection = i1.i(scheduler, transportContext, decoratedEvent, 1)
                        (guard as j_2).k(criticalSection)
                        callback!!
                    }
                } catch (e: Exception) {
                    // Exceptions from scheduling are logged as a warning rather than propagated.
                    logger.warning("Error scheduling event ${e.message}")
                    callback!!
                }
            }
        }
    }
}
