package com.zoho.zcaller.jobs

import android.Manifest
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
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.DeepLinkingActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import server.CrmServer

@RunWith(AppStart.Runner::class)
class DeepLinkConfirmTest {
    /** Issue 10, job 5: signed in with no organisation chosen yet, a /makecall link naming one asks before calling;
     *  confirmed, the link's organisation is chosen and the call goes out. */
    @Test
    fun makeCallLinkForAnUnchosenOrganisationAsksThenCalls() {
        val crm = AppStart.Runner.crm
        if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        crm.addOrganisation(CrmServer.Organisation("3201", "Lantern Ltd", apiUrl = crm.url))
        // The organisation's metadata, which its sync needs (as CrmSyncTest seeds it).
        if ("Calls" !in crm.modules) crm.addModule(CrmServer.Module("11", "Calls", "Calls", "Call", "Calls", 1),
            CrmServer.Field("21", "Subject", "Subject", "text", "SUBJECT"))
        BraraLix.prefs.edit().remove("ORG_ID").commit()
        // The app is the default phone app and may draw over others, so every check of its setup passes.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.PROCESS_OUTGOING_CALLS)
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        ShadowSettings.setCanDrawOverlays(true)
        val telecom = shadowOf(app.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
        val calls = telecom.allOutgoingCalls.size

        val link = Robolectric.buildActivity(DeepLinkingActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("zcaller://zohocrm/makecall?phoneNumber=5550108080&orgId=3201"))).setup()
        Screens.idleUntil { app.getString(R.string.call_confirm_text) in dialogTexts() }
        assertEquals(calls, telecom.allOutgoingCalls.size)

        val confirm = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RootForTest>()
            .flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .first { n -> SemanticsActions.OnClick in n.config &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.report_button_text) } }
        confirm.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idleUntil(20) { telecom.allOutgoingCalls.size > calls }
        assertEquals(Uri.fromParts("tel", "5550108080", null), telecom.allOutgoingCalls.last().address)
        assertEquals("3201", BraraLix.orgId)
        // Its last frames run before the next test, as MainTabsTest's screens do.
        link.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
