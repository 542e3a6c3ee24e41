package com.zoho.zcaller.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.IAMRedirectionActivity
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import screens.LaunchScreen
import server.CrmServer
import server.SignInServer

@RunWith(AppStart.Runner::class)
class OrgSelectionTest {
    /** J5's error path: an organisation whose sync fails (its CRM has no Calls module) is not kept, with no user id and
     *  no sync time; the list stays, and the next start offers the organisation choice again. */
    @Test
    fun failedSyncLeavesNoOrganisation() {
        val crm = AppStart.Runner.crm
        if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.addOrganisation(CrmServer.Organisation("601", "North Ltd"))
        crm.addOrganisation(CrmServer.Organisation("602", "South Ltd"))
        val launch = signInAnn(keepStart = true)
        Screens.idleUntil { "North Ltd" in viewTexts(launch) }

        val calls = crm.modules.remove("Calls") // the server is shared with the other job tests
        try {
            clickView(launch, "North Ltd")
            Screens.idleUntil { ShadowToast.getTextOfLatestToast() == launch.getString(R.string.failed_to_initialize_calling) }
        } finally {
            if (calls != null) crm.modules["Calls"] = calls
        }
        assertEquals(null, BraraLix.orgId)
        assertEquals(null, BraraLix.prefs.getString("USER_ID", null))
        assertFalse(BraraLix.prefs.contains("CRM_LAST_SYNCED_TIME"))
        assertEquals(LaunchScreen.ORG_SELECTION_SCREEN, launch.screenState.value)

        val next = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        Screens.idleUntil { "North Ltd" in viewTexts(next) && "South Ltd" in viewTexts(next) }
    }
}

/** Signs Ann in as SignInTest does: the start's sign-in button, its page followed to the app's redirect. The start is
 *  returned on its organisation choice when [keepStart]; else it is closed before the redirect, so that its choice
 *  neither loads nor picks an organisation behind the tests that set their own (shared with the tests that sign in). */
internal fun signInAnn(keepStart: Boolean = false): LaunchActivity {
    AppStart.Runner.signIn.addUser(SignInServer.User("1001", "ann@example.com", "Ann", "Lee"))
    val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
    val launch = controller.get()
    Screens.idleUntil { launch.screenState.value == LaunchScreen.LOGIN_SCREEN }
    Screens.click(launch, "Sign in")
    val tab = shadowOf(launch).nextStartedActivity
    if (!keepStart) controller.pause().stop().destroy()
    val page = followToRedirect(Robolectric.buildActivity(ChromeTabActivity::class.java, tab).setup().get().browserSession!!.url!!)
    Robolectric.buildActivity(IAMRedirectionActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup()
    Screens.idleUntil { AccountsSessionUtil.isUserSignedIn() }
    if (keepStart) Screens.idleUntil { launch.screenState.value == LaunchScreen.ORG_SELECTION_SCREEN }
    return launch
}

/** The organisation choice's error path, in a sandbox of its own (a class's tests share the app's static state). */
@RunWith(AppStart.Runner::class)
class NoOrganisationTest {
    /** With no organisation on the server, the start's organisation choice says so in its error dialog. */
    @Test
    fun noOrganisationShowsTheError() {
        val crm = AppStart.Runner.crm
        if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.organisations.clear() // the server is shared with the other job tests

        signInAnn(keepStart = true)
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
