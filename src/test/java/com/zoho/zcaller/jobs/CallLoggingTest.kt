package com.zoho.zcaller.jobs

import app.braralix.CallLogPrefs
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CallLog
import android.telephony.TelephonyManager
import app.extensions.getStoredCallLogs
import com.zoho.mobile.callerdetails.ui.afteraction.CallsFollowUpScreen
import com.zoho.mobile.callerdetails.util.CallLogUtils
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.OrgSelectionActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSettings
import server.CrmServer

@RunWith(AppStart.Runner::class)
class CallLoggingTest {
    /** With auto-logging allowed by the CRM and on in the app, a finished call from the number of one
     *  CRM record is logged on the CRM as a Calls record with the call's type and duration; with follow-up off, no
     *  follow-up screen opens for it. */
    @Test
    fun finishedCallToACrmRecordIsLoggedOnTheCrm() {
        val crm = AppStart.Runner.crm
        crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.addOrganisation(CrmServer.Organisation("2001", "Harbour Ltd"))
        crm.addModule(CrmServer.Module("5001", "Contacts", "Contacts", "Contact", "Contacts", 1))
        crm.addModule(CrmServer.Module("5002", "Calls", "Calls", "Call", "Calls", 2),
            CrmServer.Field("61", "Subject", "Subject", "text", "SUBJECT"),
            CrmServer.Field("62", "Call_Type", "Call Type", "picklist", "CALLTYPE"),
            CrmServer.Field("63", "Call_Duration", "Call Duration", "text", "CALLDURATION"),
            CrmServer.Field("64", "Who_Id", "Contact Name", "lookup", "CONTACTID"))
        crm.setPreference("9001", CrmServer.Preference("Calls", "31", "Autolog", true))
        val bob = post(crm, "Contacts", """{"data":[{"Full_Name":"Bob Stone","Phone":"+1 555 010 0200"}]}""")
        signInAnn()
        chooseOrganisation("Harbour Ltd")

        val app = RuntimeEnvironment.getApplication()
        // The user's settings: caller ID and call logging on, auto-logging without prompt or form.
        CallLogPrefs.preferences.edit().putBoolean("showCallerId", true)
            .putBoolean("callLoggingPreference", true).putBoolean("incomingCallLoggingPreference", true)
            .putBoolean("outgoingCallLoggingPreference", true).putBoolean("autoCallLoggingPreference", true)
            .putBoolean("callLogPromptPreference", false).putBoolean("callLogFormPreference", false)
            .putBoolean("followUpPreference", false).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
        ShadowSettings.setCanDrawOverlays(true)
        val calls = CallLogProvider()
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, calls)
        // The call ends after 42 seconds; the phone writes it to its call log.
        finishedCall(calls, "+15550100200", CallLog.Calls.INCOMING_TYPE, 42)

        Screens.idleUntil(30) { crmCalls().isNotEmpty() }
        val logged = JSONObject(crmCalls().values.single().toString())
        assertEquals("Inbound", logged.getString("Call_Type"))
        assertEquals("42", logged.getString("Call_Duration"))
        assertEquals(bob, logged.getString("Who_Id"))
        // Once the call's logging is done, nothing the app started is the follow-up screen.
        Screens.idleUntil { CallLogUtils.pendingRecords.isEmpty() }
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull {
            it.component?.className == CallsFollowUpScreen::class.java.name })
    }

    /** The phone's call log: rows in an in-memory table, queried as the system provider would (selection, order). */
    class CallLogProvider : ContentProvider() {
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, duration INTEGER, date INTEGER)")
        }
        fun add(number: String, type: Int, duration: Int, date: Long) {
            db.insert("calls", null, ContentValues().apply {
                put("number", number); put("type", type); put("duration", duration); put("date", date)
            })
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            db.query("calls", projection, selection, args, null, null, order, uri.getQueryParameter("limit"))
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}

/** Picks the organisation as OrgSelectionTest does; choosing it syncs the CRM's call settings and metadata, and the
 *  start opens within [seconds] (shared with the tests that choose their own organisation). */
internal fun chooseOrganisation(name: String, seconds: Int = 10) {
    val orgs = Robolectric.buildActivity(OrgSelectionActivity::class.java).setup().get()
    Screens.idleUntil { viewTexts(orgs).contains(name) }
    while (shadowOf(orgs).nextStartedActivity != null) Unit
    clickView(orgs, name)
    Screens.idleUntil(seconds) { shadowOf(orgs).peekNextStartedActivity() != null }
}

/** A call with [number] rings (the caller-ID lookup stores its records), is answered and ends after [seconds], and
 *  the phone writes it to [calls] after an earlier call; what the app started before the end is set aside. */
internal fun finishedCall(calls: CallLoggingTest.CallLogProvider, number: String, type: Int, seconds: Int) {
    val start = System.currentTimeMillis()
    calls.add("+15550109999", CallLog.Calls.OUTGOING_TYPE, 30, start - 3_600_000)
    phoneState(TelephonyManager.EXTRA_STATE_RINGING, number)
    Screens.idleUntil(15) { getStoredCallLogs().orEmpty().isNotEmpty() }
    phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, number)
    calls.add(number, type, seconds, start)
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    phoneState(TelephonyManager.EXTRA_STATE_IDLE, null)
}

/** The CRM server's Calls records (its own JSON objects, not the sandbox's, so read as text). */
internal fun crmCalls(): Map<*, *> = (AppStart.Runner.crm.records as Map<*, *>)["Calls"] as Map<*, *>? ?: emptyMap<Any, Any>()

/** The phone's call-state broadcast, as the system sends it (shared with CallLogsAfterCallTest). */
internal fun phoneState(state: String, number: String?) = RuntimeEnvironment.getApplication().sendBroadcast(
    Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))

/** Stores the record of an insert's [body] in the server's shared data, as Ann's insert, and returns its id (its JSON
 *  classes are not the sandbox's, so it goes as text; shared with the tests that seed records). */
internal fun post(crm: CrmServer, module: String, body: String): String =
    crm.addRecord(module, JSONObject(body).getJSONArray("data").getJSONObject(0).toString(), crm.users["7001"])
