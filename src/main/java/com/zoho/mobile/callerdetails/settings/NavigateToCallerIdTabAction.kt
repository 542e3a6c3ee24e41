/*
 * Opens the caller ID settings destination through the fragment's nav controller, then logs
 * calls-and-messages event 2, so a failed navigate skips the log.
 */
package com.zoho.mobile.callerdetails.settings

import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import nav.NavUtils

class NavigateToCallerIdTabAction(private val fragment: CallsAndMessagesSettingsFragment) : () -> Unit {
    override fun invoke() {
        NavUtils.findNavController(fragment).navigate(R.id.calls_and_messages_caller_id_settings_fragment)
        CallerEventTracker.logCallsAndMessagesEvent(2)
    }
}
