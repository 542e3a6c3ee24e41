/*
 * Runs the activity's back handling and always reports the event handled.
 */
package com.zoho.mobile.callerdetails.settings

class BackPressedAction(private val activity: CallsAndMessagesSettingsActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.onBackPressed()
        return true
    }
}
