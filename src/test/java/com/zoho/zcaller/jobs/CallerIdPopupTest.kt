package com.zoho.zcaller.jobs

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.widget.TextView
import app.braralix.CallLogPrefs
import callerid.overlay.CallerIdLayout
import callerid.overlay.CallerIdOverlayFrame
import com.zoho.mobile.callerdetails.R
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.UserSyncCoroutine
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.util.AccountsSessionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import server.CrmServer

@RunWith(AppStart.Runner::class)
class CallerIdPopupTest {
    /** A ringing call from a CRM record's number draws the caller-ID popup with the record's
     *  name and module; the call's end takes it away. */
    @Test
    fun ringingCallFromACrmRecordShowsItsPopup() {
        val app = signedInPhone()
        post(AppStart.Runner.crm, "Contacts", """{"data":[{"Full_Name":"Bob Stone","Phone":"+1 555 010 0200"}]}""")
        ring(app, "+15550100200")
        Screens.idleUntil(15) { windows.views.any { it is CallerIdLayout } }
        // The name is only on the CRM server, so the popup shows what its search answered.
        val popup = windows.views.filterIsInstance<CallerIdLayout>().single()
        Screens.picture(popup, "caller-id-popup")
        assertEquals("Bob Stone", popup.findViewById<TextView>(R.id.primaryFieldHolder).text.toString())
        assertEquals("Contacts", popup.findViewById<TextView>(R.id.badgeValueHolder).text.toString())

        // The call ends: the popup fades out and leaves the window a few seconds later.
        endCall(app)
    }

    /** A record of a module whose name is not its API name (Solutions, named Answers) shows its own name too. */
    @Test
    fun ringingCallFromARecordOfARenamedModuleShowsItsName() {
        val app = signedInPhone()
        val crm = AppStart.Runner.crm
        crm.addModule(CrmServer.Module("5002", "Solutions", "Answers", "Answer", "Answers", 2))
        try {
            // The start's daily sync brings the modules' names; caller ID then searches them all.
            BraraLix.prefs.edit().putLong("CRM_LAST_SYNCED_TIME", 1).remove("CALLER_DETAILS_MODULES").commit()
            CoroutineScope(Dispatchers.IO).launch(block = UserSyncCoroutine())
            Screens.idleUntil { BraraLix.prefs.getLong("CRM_LAST_SYNCED_TIME", 0) > 1 }
            post(crm, "Solutions", """{"data":[{"Solution_Title":"Router reset","Phone":"+1 555 010 0377"}]}""")
            ring(app, "+15550100377")
            Screens.idleUntil(15) { windows.views.any { it is CallerIdLayout } }
            val popup = windows.views.filterIsInstance<CallerIdLayout>().single()
            assertEquals("Router reset", popup.findViewById<TextView>(R.id.primaryFieldHolder).text.toString())
        } finally {
            endCall(app)
            crm.modules.remove("Solutions") // the server is shared with the other job tests
        }
    }

    /** A number that no CRM record holds draws the unknown-caller popup with the number, when that setting is on. */
    @Test
    fun ringingCallFromAnUnknownNumberShowsTheUnknownCallerPopup() {
        val app = signedInPhone()
        CallLogPrefs.preferences.edit().putBoolean("showUnknownCallerId", true).commit()
        ring(app, "+15550199999")
        Screens.idleUntil(15) { windows.views.any { it is CallerIdOverlayFrame } }
        val popup = windows.views.filterIsInstance<CallerIdOverlayFrame>().single()
        assertEquals("5550199999", popup.findViewById<TextView>(R.id.tvNumber).text.filter { it.isDigit() }.takeLast(10))
        endCall(app)
    }

    /** While the unknown-caller popup is up, a second call rings from a CRM record's number: its popup takes the first one's place. */
    @Test
    fun aKnownCallerRingingOverTheUnknownCallerPopupReplacesIt() {
        val app = signedInPhone()
        CallLogPrefs.preferences.edit().putBoolean("showUnknownCallerId", true).commit()
        post(AppStart.Runner.crm, "Contacts", """{"data":[{"Full_Name":"Cy Ford","Phone":"+1 555 010 0201"}]}""")
        ring(app, "+15550199999")
        Screens.idleUntil(15) { windows.views.any { it is CallerIdOverlayFrame } }
        ring(app, "+15550100201")
        Screens.idleUntil(15) { windows.views.any { it is CallerIdLayout } }
        assertEquals("Cy Ford", windows.views.filterIsInstance<CallerIdLayout>().single().findViewById<TextView>(R.id.primaryFieldHolder).text.toString())
        assertTrue(windows.views.none { it is CallerIdOverlayFrame })
        endCall(app)
    }

    /** With caller ID (and call logging) off, a ringing call is recorded as not processed and draws nothing. */
    @Test
    fun ringingCallWithCallerIdOffDrawsNothing() {
        val app = signedInPhone()
        val prefs = CallLogPrefs.preferences
        prefs.edit().putBoolean("showCallerId", false).commit()
        ring(app, "+15550100200")
        Screens.idleUntil { "INCOMING_CALLER_DETAILS_NOT_ENABLED" in prefs.getString("CALL_STATE_NOT_PROCESSED_DATA", "")!! }
        assertTrue(windows.views.none { it is CallerIdLayout || it is CallerIdOverlayFrame })
    }

    private val windows get() = Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java))

    /**
     * Ann has a CRM account with a Contacts module and is signed in (once: the sandbox keeps the
     * session for the next test), the organisation is chosen, caller ID is switched on, and the
     * call and overlay permissions are granted.
     */
    private fun signedInPhone(): Application {
        AppStart.Runner.crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        AppStart.Runner.crm.addModule(CrmServer.Module("5001", "Contacts", "Contacts", "Contact", "Contacts", 1))
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        val app = RuntimeEnvironment.getApplication()
        // Written through the app's own preference holders, which keep the first test's files for the sandbox's life.
        BraraLix.prefs.edit().putString("ORG_ID", "2001").putString("ORG_API_URL", AppStart.Runner.crm.url).commit()
        CallLogPrefs.preferences.edit().putBoolean("showCallerId", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
        ShadowSettings.setCanDrawOverlays(true)
        return app
    }

    /** The system's PHONE_STATE broadcast for an incoming call from [number]. */
    private fun ring(app: Application, number: String) = app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))

    /** The PHONE_STATE broadcast of the call's end; waits until the popup has left the window. */
    private fun endCall(app: Application) {
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE))
        Screens.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            windows.views.none { it is CallerIdLayout || it is CallerIdOverlayFrame }
        }
    }

}
