package recorder

import com.zoho.apptics.core.user.B_2

/** Hands a dispatched analytics event, with the one dispatched before it, to the analytics sink. */
object EventRecorder {
    fun record(event: B_2, previous: B_2?) {
        app.analytics3.EventTracker.trackEvent(event, previous)
    }
}
