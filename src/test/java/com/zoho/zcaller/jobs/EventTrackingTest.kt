package com.zoho.zcaller.jobs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telecom.TelecomManager
import com.zoho.apptics.analytics.AnalyticsModuleImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CrmServer

@RunWith(AppStart.Runner::class)
class EventTrackingTest {
    /** Issue 16, job 2: a call placed from the dialler is tracked, and the analytics SDK records the event in its
     *  engagement batch with the call's details as custom properties. */
    @Test
    fun aCallFromTheDiallerIsRecorded() {
        val crm = AppStart.Runner.crm
        if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        BraraLix.prefs.edit().putString("ORG_ID", "2001").putString("ORG_API_URL", crm.url).commit()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Screens.idleUntil { "Keypad" in Screens.texts(main) }
        Screens.click(main, "Keypad")
        Screens.idleUntil { "Call" in Screens.texts(main) }

        // Each digit is another key, so no key's text is found in the number field instead.
        for (digit in "8642") Screens.click(main, digit.toString())
        Screens.click(main, "Call")
        val telecom = shadowOf(main.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
        assertEquals(Uri.fromParts("tel", "8642", null), telecom.allOutgoingCalls.last().address)

        val engagements = AnalyticsModuleImpl.getEngagementMarker() as EngagementManager
        fun callEvent(): JSONObject? = synchronized(engagements.eventsBatch) { engagements.eventsBatch.toList() }
            .mapNotNull { it.toJson() }.lastOrNull { it.optString("group") == "CALLS" }
        Screens.idleUntil { callEvent() != null }
        val event = callEvent()!!
        assertEquals("CALLS", event.getString("event"))
        val properties = event.getJSONObject("customproperties").getJSONObject("data")
        assertEquals("CALL_INITIALIZE", properties.getString("sub_event_name"))
        assertEquals("SUCCESS", properties.getString("status"))
    }
}
