package com.zoho.zcaller.jobs

import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.IAMRedirectionActivity
import com.zoho.zcaller.ui.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import screens.LaunchScreen
import server.SignInServer

@RunWith(AppStart.Runner::class)
class SignInTest {
    /** J1, J2: signed out, the start shows sign-in; its button opens the authorize page, whose redirect signs the user in. */
    @Test
    fun signInFromTheStartScreen() {
        AppStart.Runner.signIn.addUser(SignInServer.User("1001", "ann@example.com", "Ann", "Lee"))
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
        // Signed in without an organisation, the start moves on to the organisation step.
        Screens.idleUntil { launch.screenState.value == LaunchScreen.ORG_SELECTION_SCREEN }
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
