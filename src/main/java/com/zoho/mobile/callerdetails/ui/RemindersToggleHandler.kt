package com.zoho.mobile.callerdetails.ui

/**
 * The reminder's "do not show again" box: while it is ticked, closing the reminder turns
 * scheduled-call reminders off (ScheduledCallReminderScreen.onDestroy).
 */
class RemindersToggleHandler(
    private val screen: ScheduledCallReminderScreen
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        screen.reminderDismissed = checked
    }
}
