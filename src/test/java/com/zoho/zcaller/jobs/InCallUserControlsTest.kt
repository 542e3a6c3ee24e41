package com.zoho.zcaller.jobs

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.telecom.Call
import com.zoho.zcaller.incall.CallService
import com.zoho.zcaller.incall.InCallScreen
import com.zoho.zcaller.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/** The in-call controls that end a call or switch its audio, and the ongoing notification's other actions
 *  (InCallTest has the ringing, answer, hold, mute, keypad and missed-call jobs and the telecom these tests drive),
 *  on a phone 411 dp wide (InCallTest's is 320 dp). */
@RunWith(AppStart.Runner::class)
@Config(qualifiers = "w411dp-h731dp")
class InCallUserControlsTest {
    private lateinit var service: ServiceController<CallService>
    private lateinit var telecom: Telecom

    /** Decline on the ringing screen asks telecom to disconnect the call, and the screen ends once the call has. */
    @Test
    fun declineEndsTheRingingScreen() {
        ringing("51", "Gil Moor", "5550102110")
        val controller = Robolectric.buildActivity(InCallScreen::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val screen = controller.get()
        shows(screen, "Gil Moor")
        Screens.picture(screen, "incall-ringing-411dp")

        Screens.click(screen, "Decline")
        assertEquals(listOf("disconnectCall(call-1)"), telecom.requests)
        telecom.update(Call.STATE_DISCONNECTED)
        ends(screen)
        controller.pause().stop().destroy() // as the system does, which leaves no call pending for the later tests
    }

    /** The speaker button asks telecom for the speaker route and back, its label following (on a muted call, with the
     *  keypad open too); hang up disconnects the call and the screen ends once the call has. */
    @Test
    fun speakerSwitchesTheRouteAndHangUpEndsTheScreen() {
        ringing("52", "Hal Ruiz", "5550102120")
        telecom.update(Call.STATE_ACTIVE)
        val screen = openedScreen()
        shows(screen, "Hang up")
        Screens.click(screen, "Mute")
        telecom.requests.clear()

        Screens.click(screen, "Speaker")
        shows(screen, "Speaker off")
        Screens.picture(screen, "incall-controls-411dp")
        Screens.click(screen, "Keypad")
        Screens.picture(screen, "incall-keypad-411dp")
        Screens.click(screen, "Speaker off")
        shows(screen, "Speaker")
        assertEquals(listOf("setAudioRoute(8, null)", "setAudioRoute(1, null)"), telecom.requests)

        telecom.requests.clear()
        Screens.click(screen, "Hang up")
        assertEquals(listOf("disconnectCall(call-1)"), telecom.requests)
        telecom.update(Call.STATE_DISCONNECTED)
        ends(screen)
    }

    /** The ongoing notification answers a ringing call, switches an active call to the speaker and hangs it up, each
     *  through the PendingIntent it carries; hung up, the notification goes. */
    @Test
    fun ongoingNotificationAnswersSwitchesToSpeakerAndHangsUp() {
        ringing("53", "Ida Shaw", "5550102130")
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        fun notification(): Notification? = notifications.getNotification(300)
        fun action(title: String) = notification()!!.actions.single { it.title == title }.actionIntent
        assertEquals(listOf("Answer", "Hang up"), notification()!!.actions.map { it.title.toString() })

        action("Answer").send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("answerCall(call-1, 0)"), telecom.requests)
        telecom.update(Call.STATE_ACTIVE)

        telecom.requests.clear()
        action("Speaker").send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("setAudioRoute(8, null)"), telecom.requests)
        assertEquals(listOf("Mute", "Speaker off", "Hang up"), notification()!!.actions.map { it.title.toString() })

        telecom.requests.clear()
        action("Hang up").send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("disconnectCall(call-1)"), telecom.requests)
        assertNull(notification())
    }

    /** A change of the call's state shows at once, not on the call timer's next tick. */
    @Test
    fun screenFollowsTheCallStateAtOnce() {
        ringing("54", "Jo Tran", "5550102140")
        telecom.update(Call.STATE_ACTIVE)
        val screen = openedScreen()
        shows(screen, "Hold")

        telecom.update(Call.STATE_HOLDING)
        shows(screen, "Resume")
        shows(screen, "On hold")
    }

    /** A second call answered while the first waits on hold shows both; merge asks telecom to join them in a conference,
     *  and swap to resume the held call. */
    @Test
    fun secondCallIsMergedOrSwapped() {
        ringing("55", "Kim Hale", "5550102150")
        telecom.update(Call.STATE_ACTIVE)
        val screen = openedScreen()
        telecom.ring("5550102160", "call-2")
        shows(screen, "5550102160")
        Screens.click(screen, "Answer")
        assertEquals(listOf("answerCall(call-2, 0)"), telecom.requests)
        telecom.update(Call.STATE_HOLDING)
        telecom.update(Call.STATE_ACTIVE, "call-2")
        shows(screen, "Kim Hale On hold")

        telecom.requests.clear()
        Screens.click(screen, "Merge")
        assertEquals(listOf("conference(call-2, call-1)"), telecom.requests)
        telecom.requests.clear()
        Screens.click(screen, "Swap")
        assertEquals(listOf("unholdCall(call-1)"), telecom.requests)
    }

    /** The calls end and telecom unbinds, since the app's call state outlives each test. */
    @After
    fun endCall() {
        telecom.endAll()
        service.destroy()
    }

    /** A device contact's call ringing on a phone whose telecom has bound the in-call service. */
    private fun ringing(id: String, name: String, number: String) {
        service = inCallServiceWithContact(id, name, number)
        telecom = Telecom(service.get())
        telecom.ring(number)
    }

    /** Waits until [screen] finishes, and fails with what it shows instead. */
    private fun ends(screen: android.app.Activity) =
        runCatching { Screens.idleUntil { screen.isFinishing } }
            .getOrElse { throw AssertionError("not finishing, showing ${Screens.texts(screen)}") }
}
