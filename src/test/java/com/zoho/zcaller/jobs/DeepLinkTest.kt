package com.zoho.zcaller.jobs

import android.Manifest
import android.app.Application
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.TelecomManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.DeepLinkingActivity
import com.zoho.zcaller.ui.IAMRedirectionActivity
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.PhoneNumberUriParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowTelecomManager
import server.CrmServer

/** The deep-link branches that MainTabsTest's link test does not take. */
@RunWith(AppStart.Runner::class)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class DeepLinkTest {
    private lateinit var app: Application
    private lateinit var telecom: ShadowTelecomManager
    private val opened = ArrayList<ActivityController<*>>()

    /** Ann signed in, and the app the default phone app that may draw over others, so every check of its setup passes. */
    @Before
    fun signedInPhone() {
        val crm = AppStart.Runner.crm
        if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.PROCESS_OUTGOING_CALLS)
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        ShadowSettings.setCanDrawOverlays(true)
        telecom = shadowOf(app.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
    }

    /** Closes the links' screens and lets their last frames run, as MainTabsTest's screens do. */
    @After
    fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** Signed in with no organisation chosen yet, a /makecall link naming one asks before calling; confirmed, the
     *  link's organisation is chosen and the call goes out. */
    @Test
    fun makeCallLinkForAnUnchosenOrganisationAsksThenCalls() {
        val crm = AppStart.Runner.crm
        crm.addOrganisation(CrmServer.Organisation("3201", "Lantern Ltd", apiUrl = crm.url))
        // The organisation's metadata, which its sync needs (as CrmSyncTest seeds it).
        if ("Calls" !in crm.modules) crm.addModule(CrmServer.Module("11", "Calls", "Calls", "Call", "Calls", 1),
            CrmServer.Field("21", "Subject", "Subject", "text", "SUBJECT"))
        BraraLix.prefs.edit().remove("ORG_ID").commit()
        val calls = telecom.allOutgoingCalls.size

        link("zcaller://zohocrm/makecall?phoneNumber=5550108080&orgId=3201")
        Screens.idleUntil { app.getString(R.string.call_confirm_text) in dialogTexts() }
        assertEquals(calls, telecom.allOutgoingCalls.size)

        clickInDialog(app.getString(R.string.report_button_text))
        Screens.idleUntil(20) { telecom.allOutgoingCalls.size > calls }
        assertEquals(Uri.fromParts("tel", "5550108080", null), telecom.allOutgoingCalls.last().address)
        assertEquals("3201", BraraLix.orgId)
    }

    /** A /makecall link for another user asks to sign in with that account; signed in, the call goes out. */
    @Test
    fun makeCallLinkForAnotherUserAsksToSignInThenCalls() {
        BraraLix.prefs.edit().putString("ZUID", "1001").commit()
        val calls = telecom.allOutgoingCalls.size
        while (shadowOf(app).nextStartedActivity != null) Unit

        link("zcaller://zohocrm/makecall?phoneNumber=5550109090&zuid=1002")
        Screens.idleUntil { app.getString(R.string.deep_link_user_mismatch_title) in dialogTexts() }
        assertEquals(calls, telecom.allOutgoingCalls.size)

        // Switch opens the sign-in page; the browser's redirect comes back to the app.
        clickInDialog(app.getString(R.string.deep_link_switch))
        lateinit var tab: Intent
        Screens.idleUntil { shadowOf(app).nextStartedActivity?.also { tab = it }?.component?.className == ChromeTabActivity::class.java.name }
        val page = followToRedirect(Robolectric.buildActivity(ChromeTabActivity::class.java, tab).setup().get().browserSession!!.url!!)
        Robolectric.buildActivity(IAMRedirectionActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup()
        Screens.idleUntil(20) { telecom.allOutgoingCalls.size > calls }
        assertEquals(Uri.fromParts("tel", "5550109090", null), telecom.allOutgoingCalls.last().address)
    }

    /** A /setup link places no call: it hands over to the app's start in a task of its own and closes. */
    @Test
    fun setupLinkOpensTheAppStart() {
        PhoneNumberUriParser.lastPhoneNumber = null
        val calls = telecom.allOutgoingCalls.size
        while (shadowOf(app).nextStartedActivity != null) Unit

        val link = link("zcaller://crmsolutions/setup?phoneNumber=5550101010")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
            started.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
        assertTrue(link.isFinishing)
        assertEquals(null, PhoneNumberUriParser.lastPhoneNumber)
        assertEquals(calls, telecom.allOutgoingCalls.size)
    }

    private fun link(uri: String): DeepLinkingActivity =
        Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().also { opened += it }.get()

    /** Clicks the button showing [text] in the latest dialog, once the dialog has laid it out. */
    private fun clickInDialog(text: String) {
        lateinit var button: SemanticsNode
        try {
            Screens.idleUntil {
                val roots = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RootForTest>()
                roots.forEach { it.measureAndLayoutForTest() }
                roots.flatMap { all(it.semanticsOwner.rootSemanticsNode) }.firstOrNull { n ->
                    SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
                }?.also { button = it } != null
            }
        } catch (e: IllegalStateException) {
            throw AssertionError("no $text button in ${dialogTexts()}")
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
