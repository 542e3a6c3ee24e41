package com.zoho.zcaller.jobs

import android.app.Notification
import android.app.NotificationManager
import android.telecom.Call
import com.zoho.zcaller.incall.InCallScreen
import com.zoho.zcaller.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Only a call that rang unanswered is announced as missed (InCallTest has the missed call). */
@RunWith(AppStart.Runner::class)
class InCallWithoutMissedTest {

    /** A call declined on the ringing screen ends the screen, which then posts no missed-call notification. */
    @Test
    fun declinedCallIsNotMissed() {
        val service = inCallServiceWithContact("61", "Lee Vance", "5550102210")
        val telecom = Telecom(service.get())
        telecom.ring("5550102210")
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(InCallScreen::class.java, shadowOf(app).nextStartedActivity).setup()
        shows(controller.get(), "Decline")

        Screens.click(controller.get(), "Decline")
        telecom.update(Call.STATE_DISCONNECTED)
        Screens.idleUntil { controller.get().isFinishing }
        controller.pause().stop().destroy()
        service.destroy()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(emptyList<String>(), notifications.filter { it.channelId == "100" }
            .map { "${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" })
    }
}
