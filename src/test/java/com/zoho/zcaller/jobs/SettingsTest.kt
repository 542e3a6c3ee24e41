package com.zoho.zcaller.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.braralix.CallLogPrefs
import app.permissions.dialogs.CallerIdPermissionFragment
import com.zoho.mobile.callerdetails.settings.CallerIdSettingsFragment
import com.zoho.mobile.callerdetails.settings.CallsAndMessagesSettingsActivity
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.AttributionActivity
import com.zoho.zcaller.ui.CallerDetailsModuleSettingsActivity
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.ui.OrgSelectionActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import server.CrmServer

@RunWith(AppStart.Runner::class)
class SettingsTest {
    /** The settings tab's call-settings row opens the calls and messages settings at the call-log
     *  screen, whose call-logging switch shows and writes the preference that the call-log path reads. */
    @Test
    fun settingsTabOpensTheCallSettings() {
        signedIn()
        val app = RuntimeEnvironment.getApplication()
        CallLogPrefs.preferences.edit().putBoolean("callLoggingPreference", true).commit()
        grantCallPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Screens.idleUntil { "Settings" in Screens.texts(main) }
        Screens.click(main, "Settings")
        Screens.idleUntil { main.getString(R.string.settings_call_log) in Screens.texts(main) }
        Screens.picture(main, "settings")
        while (shadowOf(main).nextStartedActivity != null) Unit

        Screens.click(main, main.getString(R.string.settings_call_log))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CallsAndMessagesSettingsActivity::class.java.name, started.component!!.className)
        val settings = Robolectric.buildActivity(CallsAndMessagesSettingsActivity::class.java, started).setup().get()
        val callLogging = settings.getString(R.string.ui_label_all_call_log)
        Screens.idleUntil { destination(settings) == R.id.callSettingsFragment && switchAfter(settings, callLogging) != null }

        // Its call-logging switch shows and writes the preference that the call-log path reads.
        val switch = switchAfter(settings, callLogging)!!
        assertEquals(ToggleableState.On, switch.config[SemanticsProperties.ToggleableState])
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idleUntil { !CallLogPrefs.isCallLogging() }
    }

    /** The settings tab's attributions row opens the attributions screen, whose web view loads
     *  the bundled page (Robolectric's web view records what it loads but draws no page). */
    @Test
    fun attributionsShowTheBundledPage() {
        signedIn()
        val app = RuntimeEnvironment.getApplication()
        grantCallPermissions()
        val started = startedFromSettings(R.string.settings_attributions)
        assertEquals(AttributionActivity::class.java.name, started.component!!.className)

        val attributions = Robolectric.buildActivity(AttributionActivity::class.java, started).setup().get()
        Screens.idleUntil { views(attributions.window.decorView).any { it is WebView } }
        Screens.picture(attributions, "attributions")
        val page = views(attributions.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("file:///android_asset/attribution.html", shadowOf(page).lastLoadedUrl)
        assertTrue(app.assets.open("attribution.html").reader().readText().contains("<h2>Attributions</h2>"))
    }

    /** In the hub, the caller-ID row opens the caller-ID settings; switching caller ID off stores
     *  the preference that the ringing call's path reads, and switching it on without the call permissions asks for them. */
    @Test
    fun callerIdSwitchWritesThePreferenceAndAsksForPermissions() {
        signedIn()
        val app = RuntimeEnvironment.getApplication()
        CallLogPrefs.preferences.edit().putBoolean("showCallerId", true).commit()
        grantCallPermissions()
        val controller = Robolectric.buildActivity(CallsAndMessagesSettingsActivity::class.java).setup()
        val hub = controller.get()
        val callerId = hub.getString(R.string.ui_label_caller_id)
        Screens.idleUntil { callerId in Screens.texts(hub) }
        Screens.picture(hub, "calls-and-messages-settings")
        Screens.click(hub, callerId)
        Screens.idleUntil { destination(hub) == R.id.callerIdSettingsFragment && switchAfter(hub, callerId) != null }
        Screens.picture(hub, "caller-id-settings")

        switchAfter(hub, callerId)!!.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idleUntil { !CallLogPrefs.isShowCallerId() }

        // The permissions are taken back while the app is away; back on the screen, switching on asks for them.
        shadowOf(app).denyPermissions(*callPermissions)
        controller.pause().resume()
        switchAfter(hub, callerId)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val shown = shownFragment(hub) as CallerIdSettingsFragment
        Screens.idleUntil { shown.childFragmentManager.fragments.any { it is CallerIdPermissionFragment } }
        assertFalse("nothing is switched on before the permissions are granted", CallLogPrefs.isShowCallerId())
    }

    /** The call-log settings' caller-details row opens the CRM module list; it lists the CRM's modules
     *  and keeps at most ten of them, in the CRM's order, in CALLER_DETAILS_MODULES, which the caller-ID lookup reads. */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // tall enough for the pictures to show every section
    fun callerDetailsModulesKeepTenInOrder() {
        val crm = AppStart.Runner.crm
        val names = listOf("Leads", "Accounts", "Contacts", "Deals", "Cases", "Vendors", "Products", "Quotes",
            "SalesOrders", "Invoices", "PriceBooks", "PurchaseOrders")
        names.forEachIndexed { i, name -> crm.addModule(CrmServer.Module("${7100 + i}", name, name, name, "$name list", i + 1)) }
        crm.organisations.clear() // the server is shared with the other job tests
        crm.addOrganisation(CrmServer.Organisation("2401", "Maple Ltd"))
        signedIn()
        // No organisation is chosen yet (switching away from one would ask first).
        BraraLix.prefs.edit().remove("ORG_ID").commit()
        chooseOnlyOrganisation()
        assertEquals("2401", BraraLix.orgId)
        BraraLix.prefs.edit().remove("CALLER_DETAILS_MODULES").commit()

        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CallsAndMessagesSettingsActivity::class.java).putExtra("startDestination", R.id.callSettingsFragment)
        val settings = Robolectric.buildActivity(CallsAndMessagesSettingsActivity::class.java, intent).setup().get()
        val callerDetails = settings.getString(R.string.caller_details)
        Screens.idleUntil { callerDetails in Screens.texts(settings) }
        Screens.picture(settings, "call-log-settings")
        while (shadowOf(app).nextStartedActivity != null) Unit
        Screens.click(settings, callerDetails)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CallerDetailsModuleSettingsActivity::class.java.name, started.component!!.className)
        val modules = Robolectric.buildActivity(CallerDetailsModuleSettingsActivity::class.java, started).setup().get()
        Screens.idleUntil { "Leads list" in viewTexts(modules) }
        Screens.picture(modules, "caller-details-modules")
        // With nothing chosen yet, the first ten modules are the choice.
        assertEquals(names.take(10), BraraLix.callerModules)

        // An eleventh is refused; taking one out keeps the others in order.
        clickView(modules, "PriceBooks list")
        assertEquals(names.take(10), BraraLix.callerModules)
        assertEquals(modules.getString(R.string.reorder_selection_limit, 10), ShadowToast.getTextOfLatestToast())
        clickView(modules, "Leads list")
        Screens.idleUntil { BraraLix.callerModules == names.subList(1, 10) }
    }

    /** The settings tab's organisation switch lists the organisations; choosing another one asks first,
     *  in words that name the switch and the organisation, and Switch makes it the organisation the app works in. */
    @Test
    fun switchingOrganisationAsksFirst() {
        signedIn()
        val crm = AppStart.Runner.crm
        crm.addOrganisation(CrmServer.Organisation("2401", "Maple Ltd"))
        crm.addOrganisation(CrmServer.Organisation("2402", "Cedar Ltd"))
        grantCallPermissions()
        val started = startedFromSettings(R.string.settings_switch_organisation)
        assertEquals(OrgSelectionActivity::class.java.name, started.component!!.className)
        val orgs = Robolectric.buildActivity(OrgSelectionActivity::class.java, started).setup().get()
        Screens.idleUntil { "Cedar Ltd" in viewTexts(orgs) }

        clickView(orgs, "Cedar Ltd")
        Screens.idleUntil { "Switch organisation?" in dialogTexts() }
        assertTrue(dialogTexts().toString(), "The app will work in Cedar Ltd from now on." in dialogTexts())
        assertEquals("2001", BraraLix.orgId)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        views(dialog).filterIsInstance<RootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .first { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Switch" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idleUntil { BraraLix.orgId == "2402" }
    }

    /** Opens the organisation screen, which takes the user's only organisation by itself and syncs its CRM metadata. */
    private fun chooseOnlyOrganisation() {
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit // what earlier screens started
        Robolectric.buildActivity(OrgSelectionActivity::class.java).setup()
        Screens.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
    }

    private val callPermissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)

    /** The phone lets the app read calls and draw over other apps. Its permission controller, which takes back the
     *  permissions that switched-off features no longer need, is not here. */
    private fun grantCallPermissions() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*callPermissions)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).declareActionUnbindable("android.permission.PermissionControllerService")
    }

    /** Ann is signed in (once: the sandbox keeps the session for the next test) with an organisation chosen, whose CRM
     *  has what a sync of a chosen organisation needs (the Calls module with a field, the profile's call preferences). */
    private fun signedIn() {
        val crm = AppStart.Runner.crm
        crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.addModule(CrmServer.Module("11", "Calls", "Calls", "Call", "Calls", 1), CrmServer.Field("21", "Subject", "Subject", "text", "SUBJECT"))
        crm.setPreference("9001", CrmServer.Preference("Calls", "31", "Autolog", true))
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        BraraLix.prefs.edit().putString("ORG_ID", "2001").putString("ORG_API_URL", AppStart.Runner.crm.url).commit()
    }

    private fun navHost(activity: Activity) = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(com.zoho.mobile.callerdetails.R.id.settingsHostFragment) as NavHostFragment

    private fun destination(activity: Activity) = navHost(activity).navController.currentDestination?.id

    private fun shownFragment(activity: Activity) = navHost(activity).childFragmentManager.primaryNavigationFragment
}

/** Opens the main screen's settings tab and clicks its row [row]: the intent that the row started (shared with FeedbackTest). */
internal fun startedFromSettings(row: Int): Intent {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    Screens.idleUntil { "Settings" in Screens.texts(main) }
    Screens.click(main, "Settings")
    Screens.idleUntil { main.getString(row) in Screens.texts(main) }
    while (shadowOf(main).nextStartedActivity != null) Unit
    Screens.click(main, main.getString(row))
    return shadowOf(main).nextStartedActivity
}

/** The switch of the settings row titled [title]: the first switch after the title in the screen's semantics order
 *  (shared with PhoneNumberSettingsTest). */
internal fun switchAfter(activity: Activity, title: String): SemanticsNode? {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    val nodes = views(activity.window.decorView).filterIsInstance<RootForTest>()
        .flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    val at = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
    if (at < 0) return null
    return nodes.drop(at).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) is ToggleableState }
}
