package com.zoho.mobile.callerdetails.task

import app.callerid.CallerIdDetails
import app.callerid.UnknownCallerIdDetails
import android.content.Context
import android.view.View

/**
 * Deferred action selected by [id]; the meaning of the other values depends on it.
 */
class CallStateRunnable(private val receiver: Any?, private val phoneNumber: Any?,
                        private val view: Any?, private val context: Any?,
                        private val id: Int) : Runnable {

    override fun run() {
        // id 0 wraps the raw number in UnknownCallerIdDetails, and id 1 passes the given details
        // on. Arguments of the wrong type for the id throw ClassCastException. (The other ids of
        // the merged class are in CallStateRunnableLibraryRoles.kt.)
        when (id) {
            0 -> (receiver as CallStateReceiver).setCallerId(
                UnknownCallerIdDetails(phoneNumber as String), view as View?, context as Context
            )
            1 -> (receiver as CallStateReceiver).setCallerId(
                phoneNumber as CallerIdDetails?, view as View?, context as Context
            )
        }
    }

}
