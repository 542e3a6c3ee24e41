package com.zoho.zcaller.jobs

import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.IAMRedirectionActivity
import com.zoho.zcaller.ui.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import screens.LaunchScreen
import server.CrmServer
import server.SignInServer

@RunWith(AppStart.Runner::class)
class SignInTest {
    /** J1, J2, J5: signed out, the start shows sign-in; its button opens the authorize page, whose redirect signs the user in;
     *  the start then lists the user's active organisations, and the chosen one is stored and synced, and the start goes on
     *  to the permissions. */
    @Test
    fun signInFromTheStartScreen() {
        AppStart.Runner.signIn.addUser(SignInServer.User("1001", "ann@example.com", "Ann", "Lee"))
        val crm = AppStart.Runner.crm
        if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.addOrganisation(CrmServer.Organisation("601", "North Ltd", apiUrl = crm.url + "/north"))
        crm.addOrganisation(CrmServer.Organisation("602", "South Ltd", apiUrl = crm.url + "/south"))
        crm.addOrganisation(CrmServer.Organisation("603", "Gone Ltd", userStatus = "deactivated"))
        crm.addModule(CrmServer.Module("11", "Calls", "Calls", "Call", "Calls", 1),
            CrmServer.Field("21", "Subject", "Subject", "text", "SUBJECT"))
        crm.setPreference("9001", CrmServer.Preference("Calls", "31", "Autolog", true))
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        Screens.idleUntil { launch.screenState.value == LaunchScreen.LOGIN_SCREEN }

        Screens.click(launch, "Sign in")
        val tab = shadowOf(launch).nextStartedActivity
        assertEquals(ChromeTabActivity::class.java.name, tab.component!!.className)
        // The page the tab hands to the browser (no browser is installed here, so none opens).
        var page = Robolectric.buildActivity(ChromeTabActivity::class.java, tab).setup().get().browserSession!!.url!!
        assertTrue("sign-in page: $page", page.startsWith(AppStart.Runner.signIn.url))

        // The browser follows the sign-in page to the app's redirect.
        page = followToRedirect(page)
        val redirect = Uri.parse(page)
        Robolectric.buildActivity(IAMRedirectionActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).setup()
        Screens.idleUntil { AccountsSessionUtil.isUserSignedIn() }

        // Signed in without an organisation, the start lists the user's organisations; an inactive user's is left out.
        Screens.idleUntil { "South Ltd" in viewTexts(launch) && "North Ltd" in viewTexts(launch) }
        assertFalse("Gone Ltd" in viewTexts(launch))
        Screens.picture(launch, "organisations")

        // Chosen, the organisation is stored and synced, and the start goes on to the permissions (none are granted here).
        clickView(launch, "South Ltd")
        Screens.idleUntil { "Proceed".uppercase() in Screens.texts(launch) }
        assertEquals(LaunchScreen.PERMISSION_ON_BOARD_SCREEN, launch.screenState.value)
        assertEquals("602", BraraLix.orgId)
        assertEquals("South Ltd", BraraLix.prefs.getString("ORG_DISPLAY_NAME", null))
        assertEquals(crm.url + "/south", BraraLix.prefs.getString("ORG_API_URL", null))
        Screens.picture(launch, "permissions")
    }

    /** With no browser that shows Custom Tabs (none is installed here), the sign-in tab does not stay open empty: it
     *  closes after its one retry. */
    @Test
    fun signInWithoutABrowserClosesTheTab() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        Screens.idleUntil { launch.screenState.value == LaunchScreen.LOGIN_SCREEN }
        Screens.click(launch, "Sign in")
        val tab = Robolectric.buildActivity(ChromeTabActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("the empty sign-in tab closes", tab.isFinishing)
    }
}

/** Follows the sign-in page as the browser does, to the app's redirect (shared with the tests that sign in). */
internal fun followToRedirect(page: String): String {
    var location = page
    while (location.startsWith("http")) {
        val connection = URL(location).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        location = connection.getHeaderField("Location")
    }
    return location
}
