package com.zoho.zcaller.jobs

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.global.AppServices
import com.zoho.apptics.appupdates.AppUpdateModuleImpl
import com.zoho.apptics.pns.AppticsPushNotification
import com.zoho.apptics.pns.PnStatsManager
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import push.PushMessaging

/** The update prompt that the analytics server's "appupdate" rule describes, and the push token's registration. */
@RunWith(AppStart.Runner::class)
class AnalyticsUpdatesWithPromptAndPushTest {
    /** With an update served, the main screen shows its prompt, and its update button opens the app's store listing. */
    @Test
    fun anUpdateFromTheServerShowsItsPromptOnTheMainScreen() {
        serve("AppUpdate", update("1521", toForce = 7))
        val main = mainScreenWithPrompt()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Calls log themselves", "Every call reaches the CRM", "Skip", "Later", "Update"), texts(dialog))
        Screens.picture(dialog.window!!.decorView, "app-update-prompt")

        while (shadowOf(main).nextStartedActivity != null) Unit
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + main.packageName, store.dataString)
    }

    /** Forced: once the update's days to force have passed since the device first got it, the prompt shows though it was ignored, with no way to put it off. */
    @Test
    fun pastItsDaysToForceThePromptCannotBePutOff() {
        serve("AppUpdate", update("1522", toForce = 2))
        AppUpdateModuleImpl.preferences.edit().clear().putString("updateId", "1522")
            .putLong("firstSeenTime", System.currentTimeMillis() - 3 * 86_400_000L).putBoolean("ignored", true).commit()
        mainScreenWithPrompt()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Calls log themselves", "Every call reaches the CRM", "Update"), texts(dialog))
        assertFalse(shadowOf(dialog).isCancelable)
        // Its update button opens the store and leaves the prompt up.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
    }

    /** At start the push service hands the push module this install's token, which is registered for the device on the analytics stand-in. */
    @Test
    fun thePushTokenIsRegisteredForTheDevice() {
        val analytics = AppStart.Runner.analytics
        leave(startOnline())
        val token = PushMessaging.token((AppticsPushNotification.pnsManagerLazy.value as PnStatsManager).context)
        Screens.idleUntil(30) { analytics.pushRegistrations.any { it.headers["notificationid"] == token } }
        val registration = analytics.pushRegistrations.last { it.headers["notificationid"] == token }
        assertEquals("register", registration.query["status"])
        // The consent the app ships with shares no personal details, so the device goes by its anonymous id.
        val deviceId = runBlocking { AppServices.device.fetchDeviceInfo() }!!.deviceId
        assertEquals(analytics.devices.getValue(deviceId).anonymousId, registration.query["anondeviceid"])
    }

    /** Later tests' main screens get no prompt: the server's updates say there is none. */
    @After
    fun noUpdate() {
        main?.let { leave(it) }
        serve("AppUpdate", """{"hasupdate":false}""")
        leave(start())
    }

    private fun update(id: String, toForce: Int) = """{"hasupdate":true,"updateid":"$id","latestversion":"2.1","option":"2",""" +
        """"popupinfo":{"title":"Calls log themselves","description":"Every call reaches the CRM","remindmelater":"Later","updatenow":"Update","ignore":"Skip"},""" +
        """"updatedetails":{"reminder":"3","toforce":$toForce,"popuptype":1,"storeurl":""}}"""

    private var main: ActivityController<MainActivity>? = null

    /** The app starts with the server's updates in, and its main screen opens and shows a dialog. */
    private fun mainScreenWithPrompt(): MainActivity {
        leave(start())
        val app = RuntimeEnvironment.getApplication()
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        Screens.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return main!!.get()
    }

    private fun texts(dialog: AlertDialog) =
        views(dialog.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
