package com.zoho.mobile.callerdetails.util

import com.zoho.zcaller.interactor.ClientAppInteractor
import com.zoho.zcaller.util.CallHelper

/** The host app that answers caller-ID lookups, and the lookup's debug log. */
object CallerDetailsCore {
    var clientInteractor: Any? = ClientAppInteractor

    fun debugLog(message: String) {
        CallHelper.writeDebugLog(message)
    }
}
