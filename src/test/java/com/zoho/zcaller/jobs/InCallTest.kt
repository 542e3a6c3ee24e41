package com.zoho.zcaller.jobs

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.InCallService
import android.telecom.ParcelableCall
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import com.zoho.zcaller.incall.CallService
import com.zoho.zcaller.incall.InCallScreen
import com.zoho.zcaller.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

/** On a small phone, 320 dp wide (InCallUserControlsTest runs on a larger one): every control shows whole. */
@RunWith(AppStart.Runner::class)
@Config(qualifiers = "w320dp-h470dp")
class InCallTest {
    private lateinit var service: ServiceController<CallService>
    private lateinit var telecom: Telecom

    /** A ringing call from a device contact opens the in-call screen with her name and the answer and
     *  decline controls; answering asks telecom to answer, and the active call shows the ongoing controls and its time. */
    @Test
    fun ringingCallFromAContactIsAnswered() {
        phoneWithContact("41", "Carol Moss", "5550102030")
        telecom.ring("5550102030")
        val screen = openedScreen()
        shows(screen, "Carol Moss")
        assertTrue(Screens.texts(screen).toString(), "Decline" in Screens.texts(screen))
        Screens.picture(screen, "incall-ringing-320dp")

        Screens.click(screen, "Answer")
        assertEquals(listOf("answerCall(call-1, 0)"), telecom.requests)
        telecom.update(Call.STATE_ACTIVE)
        later(1)
        shows(screen, "0:01")
        shows(screen, "Hang up")
        assertTrue(Screens.texts(screen).toString(), "Answer" !in Screens.texts(screen))
        Screens.picture(screen, "incall-ongoing-320dp")
    }

    /** Hold puts the call on hold and mute mutes its audio, each asking telecom for that alone. */
    @Test
    fun holdHoldsAndMuteMutes() {
        phoneWithContact("42", "Dan Reyes", "5550102040")
        telecom.ring("5550102040")
        telecom.update(Call.STATE_ACTIVE)
        val screen = openedScreen()
        shows(screen, "Hold")

        Screens.click(screen, "Mute")
        assertEquals(listOf("mute(true)"), telecom.requests)
        telecom.requests.clear()
        Screens.click(screen, "Hold")
        assertEquals(listOf("holdCall(call-1)"), telecom.requests)
        telecom.update(Call.STATE_HOLDING)
        later(2)
        shows(screen, "Resume")
    }

    /** The in-call keypad plays the tone of each key pressed and shows the digits sent, beside the other controls. */
    @Test
    fun keypadPlaysTones() {
        phoneWithContact("45", "Gus Dale", "5550102070")
        telecom.ring("5550102070")
        telecom.update(Call.STATE_ACTIVE)
        val screen = openedScreen()
        Screens.click(screen, "Mute")
        Screens.click(screen, "Speaker")
        shows(screen, "Speaker off")
        shows(screen, "Unmute")
        Screens.picture(screen, "incall-controls-320dp")
        telecom.requests.clear()

        Screens.click(screen, "Keypad")
        for (key in "5#") Screens.key(screen, key)
        assertEquals(listOf("playDtmfTone(call-1, 5)", "stopDtmfTone(call-1)", "playDtmfTone(call-1, #)", "stopDtmfTone(call-1)"), telecom.requests)
        shows(screen, "5#")
        Screens.picture(screen, "incall-keypad-320dp")
    }

    /** The ongoing call's notification mutes the call from its Mute action, and then offers Unmute. */
    @Test
    fun ongoingCallNotificationMutes() {
        phoneWithContact("44", "Fay Lin", "5550102060")
        telecom.ring("5550102060")
        telecom.update(Call.STATE_ACTIVE)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        fun actions() = notifications.getNotification(300).actions.map { it.title.toString() }
        assertEquals(listOf("Mute", "Speaker", "Hang up"), actions())

        notifications.getNotification(300).actions.first().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("mute(true)"), telecom.requests)
        assertEquals(listOf("Unmute", "Speaker", "Hang up"), actions())
    }

    /** A ringing call that ends unanswered leaves the missed-call notification, whose "Call now"
     *  calls the number back through telecom. */
    @Test
    fun missedCallIsCalledBack() {
        phoneWithContact("43", "Eve Park", "5550102050")
        telecom.ring("5550102050")
        val controller = Robolectric.buildActivity(InCallScreen::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        shows(controller.get(), "Eve Park")
        telecom.update(Call.STATE_DISCONNECTED)
        runCatching { Screens.idleUntil { controller.get().isFinishing } }
            .getOrElse { throw AssertionError("not finishing, showing ${Screens.texts(controller.get())}") }
        controller.pause().stop().destroy()

        val app = RuntimeEnvironment.getApplication()
        val missed = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == "100" }
        val callNow = missed.actions.single { it.title == "Call now" }
        callNow.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val placed = shadowOf(app.getSystemService(TelecomManager::class.java)).onlyOutgoingCall
        assertEquals(Uri.fromParts("tel", "5550102050", null), placed.address)
    }

    /** The call ends and telecom unbinds, since the app's call state outlives each test. */
    @After
    fun endCall() {
        telecom.update(Call.STATE_DISCONNECTED)
        service.destroy()
    }

    /** A locked phone with one device contact, whose telecom has bound the app's in-call service. */
    private fun phoneWithContact(id: String, name: String, number: String) {
        service = inCallServiceWithContact(id, name, number)
        telecom = Telecom(service.get())
    }
}

/** Lets [seconds] pass on the main looper's clock (shared with InCallUserControlsTest). */
internal fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** A locked phone with the phone permissions and one device contact, and the app's in-call service created, for
 *  telecom to bind (shared with InCallUserControlsTest). */
internal fun inCallServiceWithContact(id: String, name: String, number: String): ServiceController<CallService> {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
    // Locked, as a phone often is when a call rings: the screen shows over the lock screen and asks to dismiss it
    // (an unlocked shadow keyguard answers the app's null callback at once).
    shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
    Robolectric.setupContentProvider(SearchTest.DeviceProviders::class.java, ContactsContract.AUTHORITY).phone(id, name, number)
    return Robolectric.buildService(CallService::class.java).create()
}

/** Waits until [screen] shows [text], and fails with what it shows instead. */
internal fun shows(screen: Activity, text: String) =
    runCatching { Screens.idleUntil { text in Screens.texts(screen) } }
        .getOrElse { throw AssertionError("\"$text\" is not among ${Screens.texts(screen)}") }

/** The in-call screen that the service started, opened as the system would. */
internal fun openedScreen(): InCallScreen {
    val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(InCallScreen::class.java.name, next.component!!.className)
    return Robolectric.buildActivity(InCallScreen::class.java, next).setup().get()
}

/** The phone's telecom service as the in-call service sees it: it binds the service, hands it calls (call-1 unless
 *  named otherwise) and their changes, and records what the app asks of it. */
internal class Telecom(service: InCallService) {
    val requests = mutableListOf<String>()
    private val binder = IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE)))
    private val numbers = mutableMapOf<String, String>()

    init {
        val adapter = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args!![0]
                "toString" -> "telecom"
                "asBinder" -> null
                else -> { requests += "${method.name}(${args.orEmpty().joinToString()})"; null }
            }
        } as IInCallAdapter
        binder.setInCallAdapter(adapter)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun ring(number: String, id: String = "call-1") {
        numbers[id] = number
        binder.addCall(call(id, Call.STATE_RINGING))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun update(state: Int, id: String = "call-1") {
        binder.updateCall(call(id, state))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Ends every call that rang here. */
    fun endAll() = numbers.keys.forEach { update(Call.STATE_DISCONNECTED, it) }

    private fun call(id: String, state: Int): ParcelableCall = ParcelableCall.ParcelableCallBuilder()
        .setId(id).setState(state)
        .setHandle(Uri.fromParts("tel", numbers.getValue(id), null)).setHandlePresentation(TelecomManager.PRESENTATION_ALLOWED)
        .setCapabilities(Call.Details.CAPABILITY_HOLD or Call.Details.CAPABILITY_SUPPORT_HOLD or Call.Details.CAPABILITY_MUTE)
        .setVideoState(VideoProfile.STATE_AUDIO_ONLY).setCallDirection(Call.Details.DIRECTION_INCOMING)
        .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList())
        .setExtras(Bundle()).setIntentExtras(Bundle())
        .createParcelableCall()
}
