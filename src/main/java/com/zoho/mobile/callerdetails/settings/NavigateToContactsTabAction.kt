/*
 * Opens the contacts settings destination through the fragment's nav controller, then logs
 * calls-and-messages event 3, so a failed navigate skips the log.
 */
package com.zoho.mobile.callerdetails.settings

import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import nav.NavUtils

class NavigateToContactsTabAction(private val fragment: CallsAndMessagesSettingsFragment) : () -> Unit {
    override fun invoke() {
        NavUtils.findNavController(fragment).navigate(R.id.calls_and_messages_contacts_settings_fragment)
        CallerEventTracker.logCallsAndMessagesEvent(3)
    }
}
