package com.zoho.mobile.callerdetails.task

import app.callerid.CallerIdDetails
import app.callerid.UnknownCallerIdDetails
import I3.B_2
import android.content.Context
import android.view.View
import s2.i
import t2.g_2
import z2.j_2
import java.util.logging.Logger

/**
 * Deferred action selected by [id]; the meaning of the other values depends on it.
 */
class CallStateRunnable(private val receiver: Any?, private val phoneNumber: Any?,
                        private val view: Any?, private val context: Any?,
                        private val id: Int) : Runnable {

    override fun run() {
        // id 0 wraps the raw number in UnknownCallerIdDetails, and id 1 passes the given details
        // on. Any other id reads receiver, phoneNumber, view and context as scheduler, transport
        // context, callback and event. Arguments of the wrong type for the id throw
        // ClassCastException.
        when (id) {
            0 -> (receiver as CallStateReceiver).setCallerId(
                UnknownCallerIdDetails(phoneNumber as String), view as View?, context as Context
            )
            1 -> (receiver as CallStateReceiver).setCallerId(
                phoneNumber as CallerIdDetails?, view as View?, context as Context
            )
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
