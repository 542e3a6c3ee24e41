package com.zoho.zcaller.jobs

import android.Manifest
import android.app.role.RoleManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.TelecomManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.mobile.callerdetails.ui.compose.CallerBottomSheetDialog
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.DeepLinkingActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import server.CrmServer

@RunWith(AppStart.Runner::class)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class MainTabsTest {
    private lateinit var device: SearchTest.DeviceProviders

    /** The phone's contacts (Cara with two numbers) and call log, and every phone permission. */
    @Before
    fun device() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        device = Robolectric.setupContentProvider(SearchTest.DeviceProviders::class.java, ContactsContract.AUTHORITY)
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, device)
        device.phone("3", "Cara Diaz", "5550102020")
        device.phone("3", "Cara Diaz", "5550103030")
        device.phone("4", "Abel Moss", "5550104040")
        device.call("5550102020", 1_700_000_000_000)
        device.call("5550107777", 1_700_000_600_000)
    }

    private val opened = ArrayList<ActivityController<*>>()

    private fun openMain(): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }.get()
    }

    /** Closes the screens the test opened and lets their last frames run: Compose's frame clock outlives the test, and
     *  a frame it still waits for when the looper is cleared would keep the next test's screens from ever recomposing. */
    @After
    fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** The recents tab lists the calls newest first, a contact's number under her name, and loads the
     *  next page of the call log as it is scrolled to its end. */
    @Test
    fun recentsListsCallsNewestFirstWithNames() {
        // Older calls, more than the first page of 50 holds.
        for (i in 1..58) device.call("55501100%02d".format(i), 1_699_000_000_000 - i * 60_000L)
        val main = openMain()
        Screens.click(main, "Recents")
        shows(main, "Cara Diaz")
        val texts = Screens.texts(main)
        val unsaved = texts.indexOfFirst { "5550107777" in it }
        Screens.picture(main, "recents")
        assertTrue(texts.toString(), unsaved >= 0 && unsaved < texts.indexOfFirst { "Cara Diaz" in it })

        // Scrolled to its end, the list asks for the next page, which holds the oldest call.
        try {
            Screens.idleUntil {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                val roots = views(main.window.decorView).filterIsInstance<RootForTest>()
                roots.forEach { it.measureAndLayoutForTest() }
                val list = roots.flatMap { all(it.semanticsOwner.rootSemanticsNode) }.first { SemanticsActions.ScrollBy in it.config }
                list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
                Screens.texts(main).any { "5550110058" in it }
            }
        } catch (e: IllegalStateException) {
            throw AssertionError("no second page: ${Screens.texts(main)}")
        }
    }

    /** The contacts tab lists the device's contacts A to Z under letter headers; tapping one with two
     *  numbers opens her details sheet, and the number chosen there is called through telecom. */
    @Test
    fun contactsListAToZAndTheSheetCallsTheChosenNumber() {
        val main = openMain()
        Screens.click(main, "Contacts")
        shows(main, "Cara Diaz")
        val texts = Screens.texts(main)
        Screens.picture(main, "contacts")
        val order = listOf("A", "Abel Moss", "C", "Cara Diaz").map { t -> texts.indexOfFirst { it == t || t.length > 1 && t in it } }
        assertTrue(texts.toString(), order.all { it >= 0 } && order == order.sorted())

        Screens.click(main, "Cara Diaz")
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is CallerBottomSheetDialog && sheet.isShowing)
        // Each number's row ends in its call button, the first clickable node after the number's text.
        val call = try {
            lateinit var found: SemanticsNode
            Screens.idleUntil {
                val nodes = views(sheet.window!!.decorView).filterIsInstance<RootForTest>().flatMap {
                    it.measureAndLayoutForTest()
                    all(it.semanticsOwner.unmergedRootSemanticsNode)
                }
                val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "5550103030" in it.text } }
                nodes.drop(at + 1).firstOrNull { at >= 0 && SemanticsActions.OnClick in it.config }?.also { found = it } != null
            }
            Screens.picture(sheet.window!!.decorView, "contact-sheet")
            found
        } catch (e: IllegalStateException) {
            throw AssertionError("no call button for the number in the sheet")
        }
        call.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val telecom = shadowOf(main.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
        assertEquals(Uri.fromParts("tel", "5550103030", null), telecom.onlyOutgoingCall.address)
    }

    /** A /makecall link for the signed-in user and her organisation places the call; one for another
     *  organisation asks first whether to switch to it, and places the call once switched. */
    @Test
    fun makeCallLinkCallsOrAsksAboutTheOrganisation() {
        val crm = AppStart.Runner.crm
        crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        // What choosing the organisation and syncing the profile store (written through the app's own holder).
        crm.addOrganisation(CrmServer.Organisation("3101", "Keypad Ltd"))
        crm.addOrganisation(CrmServer.Organisation("3102", "Linked Ltd"))
        BraraLix.prefs.edit().putString("ORG_ID", "3101").putString("ZUID", "1001").commit()
        // The app is the default phone app and may draw over others, so every check of its setup passes.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.PROCESS_OUTGOING_CALLS)
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        ShadowSettings.setCanDrawOverlays(true)
        val telecom = shadowOf(app.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)

        link("zcaller://zohocrm/makecall?phoneNumber=5550106060&orgId=3101&zuid=1001")
        Screens.idleUntil { telecom.allOutgoingCalls.isNotEmpty() }
        assertEquals(Uri.fromParts("tel", "5550106060", null), telecom.onlyOutgoingCall.address)

        link("zcaller://crmsolutions/makecall?phoneNumber=5550107070&orgId=3102&zuid=1001")
        Screens.idleUntil { "Different organisation" in dialogTexts() }
        assertTrue(dialogTexts().toString(), dialogTexts().any { "organisation 3102" in it })
        assertEquals(1, telecom.allOutgoingCalls.size)

        // Switched, the link's organisation is chosen and the call goes out.
        val dialog = ShadowDialog.getLatestDialog()
        val switch = views(dialog.window!!.decorView).filterIsInstance<RootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .first { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Switch" } }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idleUntil(20) { telecom.allOutgoingCalls.size == 2 }
        assertEquals(Uri.fromParts("tel", "5550107070", null), telecom.allOutgoingCalls[1].address)
        assertEquals("3102", BraraLix.orgId)
    }

    private fun link(uri: String): DeepLinkingActivity =
        Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().also { opened += it }.get()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Waits until a text of the screen holds [text], the clock moving on (the tabs change with an animation) and the
     *  screen laid out as its next frame would (Robolectric draws none, and a lazy list composes its rows as it is laid
     *  out); else fails with what the screen shows. */
    private fun shows(main: MainActivity, text: String): Unit = try {
        Screens.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            views(main.window.decorView).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
            Screens.texts(main).any { text in it }
        }
    } catch (e: IllegalStateException) {
        throw AssertionError("$text not in ${Screens.texts(main)}")
    }
}
