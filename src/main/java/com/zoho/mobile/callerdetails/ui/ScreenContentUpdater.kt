/*
 * Calls screen.PlaceholderContent with the received composer and the constructor's flags with bit
 * 0 set, e.g. 4 becomes 5.
 */
package com.zoho.mobile.callerdetails.ui

import androidx.compose.runtime.Composer

import kotlin.jvm.functions.Function2

class ScreenContentUpdater(
    private val screen: ScheduledCallReminderScreen,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        screen.PlaceholderContent(composer, this.changed or 1)
    }
}
