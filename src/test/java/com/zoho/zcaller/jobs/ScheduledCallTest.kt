package com.zoho.zcaller.jobs

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import android.provider.CallLog
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import app.braralix.CallLogPrefs
import app.extensions.getStoredCallLogs
import com.zoho.mobile.callerdetails.ui.calllog.ScheduledCallLogScreen
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.DeepLinkingActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSettings
import server.CrmServer

/** A scheduled call made from the CRM's "make call" link is completed from the scheduled-call screen. */
@RunWith(AppStart.Runner::class)
class ScheduledCallTest {
    private val crm get() = AppStart.Runner.crm

    @Test
    fun scheduledCallIsMarkedComplete() {
        val gus = crmWithScheduledCalls("Gus Lane", "+1 555 010 0401")
        val scheduled = post(crm, "Calls", """{"data":[{"Subject":"Call Gus","Call_Type":"Outbound",
            "Outgoing_Call_Status":"Scheduled","Who_Id":"$gus"}]}""")
        val app = RuntimeEnvironment.getApplication()
        val before = crmCalls().keys.toSet()
        val calls = CallLoggingTest.CallLogProvider()
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, calls)
        val start = System.currentTimeMillis()
        calls.add("+15550109999", CallLog.Calls.OUTGOING_TYPE, 30, start - 3_600_000)

        // The CRM app's "call now" on the scheduled call opens the app's make-call link; the app places the call.
        val link = Uri.parse("zcaller://zohocrm/makecall?phoneNumber=%2B15550100401&recordId=$gus&module=Contacts" +
            "&recordName=Gus%20Lane&scheduledCallRecordId=$scheduled")
        Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        assertEquals(Uri.fromParts("tel", "+15550100401", null), shadowOf(app.getSystemService(TelecomManager::class.java)).onlyOutgoingCall.address)
        app.sendBroadcast(Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "+15550100401"))
        Screens.idleUntil(15) { getStoredCallLogs().orEmpty().isNotEmpty() }
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "+15550100401")
        calls.add("+15550100401", CallLog.Calls.OUTGOING_TYPE, 50, start)
        while (shadowOf(app).nextStartedActivity != null) Unit
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null)

        val screen = openedScreen(ScheduledCallLogScreen::class.java).get()
        Screens.idleUntil { "Mark as complete" in Screens.texts(screen) }
        Screens.picture(screen, "scheduled-call")
        Screens.click(screen, "Mark as complete")

        // The scheduled Calls record itself now holds the finished call.
        val record = { JSONObject(crmCalls()[scheduled].toString()) }
        Screens.idleUntil(30) { record().optString("Outgoing_Call_Status") == "Completed" }
        assertEquals("50", record().getString("Call_Duration"))
        assertEquals(gus, record().getString("Who_Id"))
        assertEquals("no new Calls record", before + scheduled, crmCalls().keys)
    }

    /** The server's Calls records (its own JSON objects, read as text). */

    /** Ann's CRM also keeps each call's outgoing status, and holds a contact [name] with [number]; returns its id. */
    private fun crmWithScheduledCalls(name: String, number: String): String {
        signedInWithCallLogging(CrmServer.Field("65", "Outgoing_Call_Status", "Outgoing Call Status", "picklist", "OUTBOUNDCALLSTATUS"))
        return post(crm, "Contacts", """{"data":[{"Full_Name":"$name","Phone":"$number"}]}""")
    }
}

/**
 * Ann's CRM (user, Contacts and Calls modules with [callFields] too, auto-logging allowed); Ann is signed in with the organisation "Wharf
 * Ltd" chosen, call logging is on without prompt or form, and the app is the phone's dialler with every permission
 * (shared with UnknownNumberAfterCallTest).
 */
internal fun signedInWithCallLogging(vararg callFields: CrmServer.Field) {
    val crm = AppStart.Runner.crm
    if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
    if ("Contacts" !in crm.modules) crm.addModule(CrmServer.Module("5001", "Contacts", "Contacts", "Contact", "Contacts", 1))
    if ("Calls" !in crm.modules) crm.addModule(CrmServer.Module("5002", "Calls", "Calls", "Call", "Calls", 2))
    // An earlier test may have made the Calls module with fewer fields.
    val fields = crm.fields.getValue("Calls")
    fields.addAll((listOf(CrmServer.Field("61", "Subject", "Subject", "text", "SUBJECT"),
        CrmServer.Field("62", "Call_Type", "Call Type", "picklist", "CALLTYPE"),
        CrmServer.Field("63", "Call_Duration", "Call Duration", "text", "CALLDURATION"),
        CrmServer.Field("64", "Who_Id", "Contact Name", "lookup", "CONTACTID")) + callFields)
        .filter { f -> fields.none { it.columnName == f.columnName } })
    crm.setPreference("9001", CrmServer.Preference("Calls", "31", "Autolog", true))
    if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
    chooseWharf()
    CallLogPrefs.preferences.edit().putBoolean("showCallerId", true)
        .putBoolean("callLoggingPreference", true).putBoolean("incomingCallLoggingPreference", true)
        .putBoolean("outgoingCallLoggingPreference", true).putBoolean("autoCallLoggingPreference", true)
        .putBoolean("callLogPromptPreference", false).putBoolean("callLogFormPreference", false).commit()
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
        Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
    shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
    ShadowSettings.setCanDrawOverlays(true)
    // The app's static holders outlive each test's application: screens go to this test's, not an earlier one's.
    PermissionUtils.activityReference = null
}

/** Chooses the organisation "Wharf Ltd" as OrgSelectionTest does; choosing it syncs the CRM's settings and metadata. */
private fun chooseWharf() {
    AppStart.Runner.crm.addOrganisation(CrmServer.Organisation("2501", "Wharf Ltd"))
    chooseOrganisation("Wharf Ltd")
    assertEquals("Wharf Ltd", BraraLix.prefs.getString("ORG_DISPLAY_NAME", null))
}

/** The screen of [type] once the app has started it, created from the intent the app built. */
internal fun <T : Activity> openedScreen(type: Class<T>): ActivityController<T> {
    var intent: Intent? = null
    Screens.idleUntil(30) {
        intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == type.name }
        intent != null
    }
    return Robolectric.buildActivity(type, intent).setup()
}
