package com.zoho.zcaller.jobs

import android.Manifest
import android.app.role.RoleManager
import android.os.Looper
import android.provider.CallLog
import android.telephony.TelephonyManager
import app.braralix.CallLogPrefs
import app.extensions.getStoredCallLogs
import com.zoho.mobile.callerdetails.ui.afteraction.CallsFollowUpScreen
import com.zoho.mobile.callerdetails.ui.calllog.CallLogMultipleRecordsScreen
import com.zoho.mobile.callerdetails.ui.calllog.CallLogPromptScreen
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.CallLogErrorActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import server.CrmServer
import java.time.Duration

/**
 * What a finished call opens when it is not simply auto-logged. Runs after CallLoggingTest
 * (alphabetical order) and counts only the Calls records it adds itself.
 */
@RunWith(AppStart.Runner::class)
class CallLogsAfterCallTest {
    private val crm get() = AppStart.Runner.crm

    /** With the prompt on, a call to one CRM record's number opens the prompt (titled with the call's type, above the
     *  record's card), whose log button saves the call once, under a subject naming the caller, and closes the prompt. */
    @Test
    fun promptLogsTheCall() {
        val cara = phone("Cara Holt", "+1 555 010 0301")
        CallLogPrefs.preferences.edit().putBoolean("callLogPromptPreference", true).commit()
        finishedCall(calls, "+15550100301", CallLog.Calls.OUTGOING_TYPE, 75)

        val prompt = openedScreen(CallLogPromptScreen::class.java).get()
        Screens.idleUntil { "Log call" in Screens.texts(prompt) }
        // Its title asks about the call's type, above the matching record's card.
        assertTrue(Screens.texts(prompt).toString(), "Log this Outbound call?" in Screens.texts(prompt))
        assertTrue(Screens.texts(prompt).toString(), Screens.texts(prompt).any { "Cara Holt" in it })
        Screens.picture(prompt, "call-log-prompt")
        Screens.click(prompt, "Log call")
        val logged = loggedCall()
        assertEquals(cara, logged.getString("Who_Id"))
        assertEquals("Outbound", logged.getString("Call_Type"))
        assertEquals("75", logged.getString("Call_Duration"))
        assertEquals("Outgoing call to Cara Holt(+15550100301)", logged.getString("Subject"))
        Screens.idleUntil { prompt.isFinishing }
    }

    /** Two CRM records with the call's number open the chooser; the chosen record gets the call. */
    @Test
    fun twoRecordsOpenTheChooser() {
        phone("Dan Reed", "+1 555 010 0302")
        val eve = post(crm, "Contacts", """{"data":[{"Full_Name":"Eve Reed","Phone":"+1 555 010 0302"}]}""")
        CallLogPrefs.preferences.edit().putBoolean("callLogPromptPreference", false).commit()
        finishedCall(calls, "+15550100302", CallLog.Calls.INCOMING_TYPE, 12)

        val chooser = openedScreen(CallLogMultipleRecordsScreen::class.java).get()
        Screens.idleUntil { Screens.texts(chooser).any { "Eve Reed" in it } }
        assertTrue(Screens.texts(chooser).any { "Dan Reed" in it })
        Screens.picture(chooser, "call-log-records")
        Screens.click(chooser, "Eve Reed")
        val logged = loggedCall()
        assertEquals(eve, logged.getString("Who_Id"))
        assertEquals("Inbound", logged.getString("Call_Type"))
    }

    /** When the CRM refuses the Calls record, the call-log error screen opens, and its button opens the record in the CRM app. */
    @Test
    fun failedSaveOpensTheErrorScreen() {
        val fay = phone("Fay Moss", "+1 555 010 0303")
        CallLogPrefs.preferences.edit().putBoolean("callLogPromptPreference", false).commit()
        crm.failingInserts = "Calls"
        try {
            finishedCall(calls, "+15550100303", CallLog.Calls.INCOMING_TYPE, 20)
            val error = openedScreen(CallLogErrorActivity::class.java).get()
            Screens.idleUntil { Screens.texts(error).any { it.startsWith("Calls could not be logged") } }
            Screens.picture(error, "call-log-error")
            assertTrue(crmCalls().keys.containsAll(before) && (crmCalls().keys - before).isEmpty())
            // Its button opens the record in the CRM app (made by the app's maker, as its signature shows), to log the call by hand.
            signApp()
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            Screens.click(error, "Open record")
            val crmApp = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data.toString()
            assertTrue(crmApp, crmApp.startsWith("examplecrm://?operation=manual_call_log&recordId=$fay&module=Contacts"))
            assertTrue(error.isFinishing)
        } finally {
            crm.failingInserts = null
        }
    }

    /** With no CRM app on the phone, the error screen's button says so, and the record goes to no other app. */
    @Test
    fun openRecordWithoutTheCrmApp() {
        phone("Hal Moss", "+1 555 010 0306")
        CallLogPrefs.preferences.edit().putBoolean("callLogPromptPreference", false).commit()
        crm.failingInserts = "Calls"
        try {
            finishedCall(calls, "+15550100306", CallLog.Calls.INCOMING_TYPE, 20)
            val error = openedScreen(CallLogErrorActivity::class.java).get()
            Screens.idleUntil { Screens.texts(error).any { it.startsWith("Calls could not be logged") } }
            signApp(crmApp = false)
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            Screens.click(error, "Open record")
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            assertEquals("The app is not available", ShadowToast.getTextOfLatestToast())
        } finally {
            crm.failingInserts = null
        }
    }

    /** With follow-up on, an auto-logged call opens the follow-up screen for its record, which asks the CRM app
     *  for the record's follow-up actions (CallLoggingTest: with follow-up off, it does not open). */
    @Test
    fun savedCallOpensTheFollowUpScreen() {
        phone("Gil Ward", "+1 555 010 0304")
        signApp()
        CallLogPrefs.preferences.edit().putBoolean("callLogPromptPreference", false).putBoolean("followUpPreference", true).commit()
        finishedCall(calls, "+15550100304", CallLog.Calls.INCOMING_TYPE, 30)

        // The screen's spinner turns for ever: its frames come only as the test lets time pass.
        ShadowChoreographer.setPaused(true)
        try {
            val followUp = openedScreen(CallsFollowUpScreen::class.java).get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val saved = (crmCalls().keys - before).single()
            assertEquals(saved, followUp.intent.getStringExtra("CALL_RECORD_ID"))
            assertTrue(Screens.texts(followUp).toString(), "Follow up" in Screens.texts(followUp))
            Screens.picture(followUp, "call-log-follow-up")
            val crmApp = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data.toString()
            assertTrue(crmApp, "operation=open_follow_up_actions&recordId=$saved&module=Calls" in crmApp)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** On a phone whose call log held no call yet, the finished call is logged too. */
    @Test
    fun firstCallOnAnEmptyCallLogIsLogged() {
        val ida = phone("Ida Cole", "+1 555 010 0305")
        CallLogPrefs.preferences.edit().putBoolean("callLogPromptPreference", false).remove("lastCallTime").commit()
        val start = System.currentTimeMillis()
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550100305")
        Screens.idleUntil(15) { getStoredCallLogs().orEmpty().isNotEmpty() && CallLogPrefs.preferences.contains("lastCallTime") }
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "+15550100305")
        calls.add("+15550100305", CallLog.Calls.INCOMING_TYPE, 25, start)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null)
        assertEquals(ida, loggedCall().getString("Who_Id"))
    }

    /** The next tests' calls end without the prompt or follow-up, as CallLoggingTest leaves them. */
    @After
    fun promptAndFollowUpOff() {
        CallLogPrefs.preferences.edit().putBoolean("callLogPromptPreference", false).putBoolean("followUpPreference", false).commit()
    }

    private val calls = CallLoggingTest.CallLogProvider()
    private var before = emptySet<Any?>()

    /**
     * Ann's CRM (user, Contacts and Calls modules, auto-logging allowed) holds a contact [name] with [number]; Ann is
     * signed in with this test's organisation chosen, call logging is on, and the app is the phone's dialler with every permission.
     * Returns the contact's id.
     */
    private fun phone(name: String, number: String): String {
        if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        if ("Contacts" !in crm.modules) crm.addModule(CrmServer.Module("5001", "Contacts", "Contacts", "Contact", "Contacts", 1))
        if ("Calls" !in crm.modules) crm.addModule(CrmServer.Module("5002", "Calls", "Calls", "Call", "Calls", 2),
            CrmServer.Field("61", "Subject", "Subject", "text", "SUBJECT"),
            CrmServer.Field("62", "Call_Type", "Call Type", "picklist", "CALLTYPE"),
            CrmServer.Field("63", "Call_Duration", "Call Duration", "text", "CALLDURATION"),
            CrmServer.Field("64", "Who_Id", "Contact Name", "lookup", "CONTACTID"))
        crm.setPreference("9001", CrmServer.Preference("Calls", "31", "Autolog", true))
        val id = post(crm, "Contacts", """{"data":[{"Full_Name":"$name","Phone":"$number"}]}""")
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        if (BraraLix.prefs.getString("ORG_DISPLAY_NAME", null) != "Quay Ltd") {
            crm.addOrganisation(CrmServer.Organisation("2301", "Quay Ltd"))
            chooseOrganisation("Quay Ltd")
        }
        CallLogPrefs.preferences.edit().putBoolean("showCallerId", true)
            .putBoolean("callLoggingPreference", true).putBoolean("incomingCallLoggingPreference", true)
            .putBoolean("outgoingCallLoggingPreference", true).putBoolean("autoCallLoggingPreference", true)
            .putBoolean("callLogFormPreference", false).commit()
        // Every permission the app asks for, or each screen it opens sends the user back to LaunchActivity and closes.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        ShadowSettings.setCanDrawOverlays(true)
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, calls)
        // Each test has an application of its own, but the app's static holders outlive it: the activity the app
        // last saw created belongs to an earlier test, so screens started from it would go to that test's host.
        PermissionUtils.activityReference = null
        before = crmCalls().keys.toSet()
        return id
    }


    /** The one Calls record this test added. */
    private fun loggedCall(): JSONObject {
        Screens.idleUntil(30) { (crmCalls().keys - before).isNotEmpty() }
        return JSONObject(crmCalls()[(crmCalls().keys - before).single()].toString())
    }
}
