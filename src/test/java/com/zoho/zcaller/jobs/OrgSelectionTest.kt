package com.zoho.zcaller.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.IAMRedirectionActivity
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.ui.OrgSelectionActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import screens.LaunchScreen
import server.CrmServer
import server.SignInServer

@RunWith(AppStart.Runner::class)
class OrgSelectionTest {
    /** J5: signed in, the organisation list shows the user's active organisations; the chosen one is stored and the start moves on. */
    @Test
    fun chooseTheOrganisation() {
        signInAnn()
        val crm = AppStart.Runner.crm
        crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.addOrganisation(CrmServer.Organisation("601", "North Ltd", apiUrl = crm.url + "/north"))
        crm.addOrganisation(CrmServer.Organisation("602", "South Ltd", apiUrl = crm.url + "/south"))
        crm.addOrganisation(CrmServer.Organisation("603", "Gone Ltd", userStatus = "deactivated"))
        crm.addModule(CrmServer.Module("11", "Calls", "Calls", "Call", "Calls", 1),
            CrmServer.Field("21", "Subject", "Subject", "text", "SUBJECT"))
        crm.setPreference("9001", CrmServer.Preference("Calls", "31", "Autolog", true))

        val orgs = Robolectric.buildActivity(OrgSelectionActivity::class.java).setup().get()
        Screens.idleUntil { "South Ltd" in viewTexts(orgs) }
        assertFalse("an inactive user's organisation is left out", "Gone Ltd" in viewTexts(orgs))

        while (shadowOf(orgs).nextStartedActivity != null) Unit // what the sign-in started
        clickView(orgs, "South Ltd")
        // Chosen, the organisation is stored and synced, and the start opens again.
        Screens.idleUntil { shadowOf(orgs).peekNextStartedActivity() != null }
        assertEquals("602", BraraLix.orgId)
        assertEquals("South Ltd", BraraLix.prefs.getString("ORG_DISPLAY_NAME", null))
        assertEquals(crm.url + "/south", BraraLix.prefs.getString("ORG_API_URL", null))

        val next = shadowOf(orgs).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, next.component!!.className)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, next).setup().get()
        // With an organisation, the start goes on to the permissions (none are granted here).
        Screens.idleUntil { launch.screenState.value == LaunchScreen.PERMISSION_ON_BOARD_SCREEN }
    }
}

/** Signs Ann in as SignInTest does (shared with CrmSyncTest): the start's sign-in page, followed to the app's redirect. */
internal fun signInAnn() {
    AppStart.Runner.signIn.addUser(SignInServer.User("1001", "ann@example.com", "Ann", "Lee"))
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    Screens.idleUntil { launch.screenState.value == LaunchScreen.LOGIN_SCREEN }
    Screens.click(launch, "Sign in")
    val tab = shadowOf(launch).nextStartedActivity
    val page = followToRedirect(Robolectric.buildActivity(ChromeTabActivity::class.java, tab).setup().get().browserSession!!.url!!)
    Robolectric.buildActivity(IAMRedirectionActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup()
    Screens.idleUntil { AccountsSessionUtil.isUserSignedIn() }
    Screens.idleUntil { launch.screenState.value == LaunchScreen.ORG_SELECTION_SCREEN }
}

/** The organisation choice's error path, in a sandbox of its own (a class's tests share the app's static state). */
@RunWith(AppStart.Runner::class)
class NoOrganisationTest {
    /** With no organisation on the server, the screen says so in its error dialog. */
    @Test
    fun noOrganisationShowsTheError() {
        signInAnn()
        val crm = AppStart.Runner.crm
        crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.organisations.clear() // the server is shared with the other job tests

        Robolectric.buildActivity(OrgSelectionActivity::class.java).setup()
        Screens.idleUntil { "No organisation found" in dialogTexts() }
        assertEquals(null, BraraLix.orgId)
    }
}

/** The texts of the Compose content of the latest dialog window (shared with MainTabsTest). */
internal fun dialogTexts(): List<String> {
    val dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
    return Screens.texts(dialog.window!!.decorView)
}

/** The texts that the activity's views show (the organisation list is a view inside the Compose content; shared with CallLoggingTest). */
internal fun viewTexts(activity: Activity): List<String> =
    views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

/** Clicks the view showing [text], or the nearest clickable view around it. */
internal fun clickView(activity: Activity, text: String) {
    var view: View = views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}
