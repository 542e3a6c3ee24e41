/*
 * Checks the caller-ID popup for an outgoing call under Robolectric, driving the app only through
 * system broadcasts and reading the result from the shadow window manager. The test seeds the
 * shared fake CRM with a user, a Contacts module and one contact, signs Ann in if needed, stores
 * an organisation, and grants the phone permissions and overlay access. It then broadcasts the
 * dialled number and waits for a CallerIdLayout window. Finally it broadcasts the idle phone state
 * and waits until that window is removed, so later tests in the sandbox start without it.
 */
package com.zoho.zcaller.jobs

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.widget.TextView
import app.braralix.CallLogPrefs
import callerid.overlay.CallerIdLayout
import com.zoho.mobile.callerdetails.R
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.util.AccountsSessionUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import server.CrmServer

@RunWith(AppStart.Runner::class)
class OutgoingCallerIdTest {
    /** Outgoing: dialling a CRM record's number draws the caller-ID popup with the record's name. */
    @Test
    fun outgoingCallToACrmRecordShowsItsPopup() {
        val crm = AppStart.Runner.crm
        crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.addModule(CrmServer.Module("5001", "Contacts", "Contacts", "Contact", "Contacts", 1))
        // signInAnn with its default closes the start screen before the redirect, so no
        // organisation choice runs behind this test.
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the organisation is stored before the broadcast below is
        // handled.
        BraraLix.prefs.edit().putString("ORG_ID", "2001").putString("ORG_API_URL", crm.url).commit()
        // With the caller-ID settings as one switch (AppInteractor.settingType), showCallerId gates outgoing calls too.
        CallLogPrefs.preferences.edit().putBoolean("showCallerId", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.PROCESS_OUTGOING_CALLS)
        ShadowSettings.setCanDrawOverlays(true)
        // The stored number has spaces while the dialled one has none, so the popup appears only
        // if the lookup matches them regardless of formatting.
        post(crm, "Contacts", """{"data":[{"Full_Name":"Dana Outgoing","Phone":"+1 555 010 0300"}]}""")

        // The system's broadcast as the user dials the number.
        app.sendBroadcast(Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "+15550100300"))
        Screens.idleUntil(15) { windows.views.any { it is CallerIdLayout } }
        // single() also fails the test if the popup was added twice.
        val popup = windows.views.filterIsInstance<CallerIdLayout>().single()
        assertEquals("Dana Outgoing", popup.findViewById<TextView>(R.id.primaryFieldHolder).text.toString())

        // The call ends: the popup leaves the window, so later tests start without it.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE))
        Screens.idleUntil {
            // Each poll advances the main looper by one second, so work posted with a delay after
            // the idle broadcast gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            windows.views.none { it is CallerIdLayout }
        }
    }

    /**
     * A getter rather than a stored value: each read extracts the shadow of the current
     * application's window manager.
     */
    private val windows get() = Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java))
}
