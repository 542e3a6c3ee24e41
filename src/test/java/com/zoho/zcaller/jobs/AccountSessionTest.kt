package com.zoho.zcaller.jobs

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.global.AppServices
import app.network.ApiClient
import com.zoho.accounts.zohoaccounts.AccountsDatabaseHelper
import com.zoho.accounts.zohoaccounts.AccountsManager
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.IAMRedirectionActivity
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.ui.OrgSelectionActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import screens.LaunchScreen
import server.CrmServer
import server.SignInServer

/** The signed-in user's tokens, and sign-out; an ended session, which the CRM refuses. Methods run
 *  by name: the ended session first, while the app holds no token in memory yet, and sign-out last. */
@RunWith(AppStart.Runner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AccountSessionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** J2: an access token past its expiry is refreshed at the sign-in server, and the API call goes out with the new one. */
    @Test
    fun expiredAccessTokenIsRefreshed() {
        signedIn()
        val zuid = AccountsManager.currentAccount!!.zuid
        val store = AccountsDatabaseHelper.getInstance(app)
        val old = store.getTokenInfo(zuid, "AT")
        store.saveAtToken(zuid, old.token, System.currentTimeMillis() - 1000, AppStart.Runner.signIn.url)
        AppStart.Runner.signIn.expireAccessTokens()

        // The app's own API client (its AuthHeaderInterceptor) asks the sign-in server whose token it carries:
        // only a token the server issued after the expiry is accepted.
        val call = ApiClient.retrofit.callFactory().newCall(Request.Builder().url(AppStart.Runner.signIn.url + "/oauth/v2/userinfo").build())
        val response = call.execute()
        val fresh = store.getTokenInfo(zuid, "AT").token
        assertEquals(response.request.header("Authorization") + " " + response.body.string(), 200, response.code)
        assertNotEquals(old.token, fresh)
        assertEquals("Zoho-oauthtoken $fresh", response.request.header("Authorization"))
    }

    /** J3: the settings tab's sign-out, confirmed, revokes the refresh token, clears the account and data, and the start shows sign-in. */
    @Test
    fun signOutFromSettings() {
        signedIn()
        val crm = AppStart.Runner.crm
        if (crm.users["7001"] == null) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.addOrganisation(CrmServer.Organisation("6601", "Quayside Ltd"))
        // What the chosen organisation's sync needs, else the choice is not kept.
        crm.addModule(CrmServer.Module("11", "Calls", "Calls", "Call", "Calls", 1), CrmServer.Field("21", "Subject", "Subject", "text", "SUBJECT"))
        crm.setPreference("9001", CrmServer.Preference("Calls", "31", "Autolog", true))
        val orgs = Robolectric.buildActivity(OrgSelectionActivity::class.java).setup().get()
        Screens.idleUntil { "Quayside Ltd" in viewTexts(orgs) }
        clickView(orgs, "Quayside Ltd")
        Screens.idleUntil { BraraLix.orgId == "6601" }
        val zuid = AccountsManager.currentAccount!!.zuid
        val refresh = AccountsManager.getInstance(app).getTokenInfo(zuid)!!.token!!
        // The signed-in user is the analytics SDK's current user until the sign-out: set as the sign-in sets it, since
        // Ann may have been signed in by an earlier test, before this test's analytics store.
        logging.AppLogger.setUserId()
        Screens.idleUntil { runBlocking { AppServices.user.getCurrentUserInfo() }?.userId == zuid }

        val main = tapSettingsRow("Sign out")
        Screens.idleUntil { "Are you sure you want to sign out?" in dialogNodes().map { it.text() } }
        clickInDialog("Sign out")

        Screens.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertFalse("the refresh token is revoked", AppStart.Runner.signIn.isRefreshTokenLive(refresh))
        assertFalse(AccountsSessionUtil.isUserSignedIn())
        assertEquals(null, AccountsDatabaseHelper.getInstance(app).getTokenInfo(zuid, "RT").token)
        assertEquals(null, BraraLix.orgId)
        Screens.idleUntil { runBlocking { AppServices.user.getCurrentUserInfo() } == null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, next.component!!.className)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, next).setup().get()
        Screens.idleUntil { launch.screenState.value == LaunchScreen.LOGIN_SCREEN }
    }

    /** With the access token expired and the refresh token revoked, the CRM refuses the app's calls: the settings tab's
     *  organisation list ends in the error, and its Try again leaves the app signed out at the start's sign-in. */
    @Test
    fun crmRefusesAnEndedSessionAndTheAppEndsSignedOut() {
        signedIn()
        signedInWithOrganisation().addOrganisation(CrmServer.Organisation("6602", "Ferry Ltd"))
        val zuid = AccountsManager.currentAccount!!.zuid
        val store = AccountsDatabaseHelper.getInstance(app)
        store.saveAtToken(zuid, store.getTokenInfo(zuid, "AT").token, System.currentTimeMillis() - 1000, AppStart.Runner.signIn.url)
        AppStart.Runner.signIn.expireAccessTokens()
        AppStart.Runner.signIn.revoke(AccountsManager.getInstance(app).getTokenInfo(zuid)!!.token)

        val main = tapSettingsRow("Switch organisation")
        val orgs = Robolectric.buildActivity(OrgSelectionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        Screens.idleUntil { "Something went wrong" in dialogNodes().map { it.text() } }
        assertFalse("Ferry Ltd" in viewTexts(orgs))

        clickInDialog("Try again")
        Screens.idleUntil { shadowOf(orgs).peekNextStartedActivity() != null }
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, shadowOf(orgs).nextStartedActivity).setup().get()
        Screens.idleUntil { launch.screenState.value == LaunchScreen.LOGIN_SCREEN && "Sign in" in Screens.texts(launch) }
        assertFalse(AccountsSessionUtil.isUserSignedIn())
        // The sign-out's data clearing also unmarks the analytics SDK's user, in the background.
        Screens.idleUntil { runBlocking { AppServices.user.getCurrentUserInfo() } == null }
    }

    /** Ann signs in, unless an earlier test of this class left her signed in (its tests share the app's static state). */
    private fun signedIn() {
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
    }

    /** The main screen's settings tab, with the call permissions granted, once its [row] is tapped. */
    private fun tapSettingsRow(row: String): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Screens.idleUntil { "Settings" in Screens.texts(main) }
        Screens.click(main, "Settings")
        Screens.idleUntil { row in Screens.texts(main) }
        while (shadowOf(main).nextStartedActivity != null) Unit
        Screens.click(main, row)
        return main
    }

    private fun clickInDialog(button: String) = dialogNodes().last { it.text() == button && SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** The Compose nodes of every dialog window shown (the sign-out dialog is a Compose dialog over the activity). */
    private fun dialogNodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return ShadowDialog.getShownDialogs().filter { it.isShowing }
            .flatMap { views(it.window!!.decorView) }.filterIsInstance<RootForTest>()
            .flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }
}

/** The sign-in's error path, in a sandbox of its own (its user is signed out). */
@RunWith(AppStart.Runner::class)
class InvalidGrantTest {
    /** A redirect whose grant the sign-in server refuses signs no one in: the wait ends and the failed sign-in is cleaned up. */
    @Test
    fun invalidGrantShowsTheSignInError() {
        AppStart.Runner.signIn.addUser(SignInServer.User("1001", "ann@example.com", "Ann", "Lee"))
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        Screens.idleUntil { launch.screenState.value == LaunchScreen.LOGIN_SCREEN }
        Screens.click(launch, "Sign in")
        val page = followToRedirect(Robolectric.buildActivity(ChromeTabActivity::class.java, shadowOf(launch).nextStartedActivity)
            .setup().get().browserSession!!.url!!)
        // The redirect carries a grant that the server never issued.
        val redirect = Uri.parse(page.replace(Regex("code=[^&]+"), "code=spent"))
        Robolectric.buildActivity(IAMRedirectionActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).setup()

        Screens.idleUntil { ShadowToast.getTextOfLatestToast() == "App data cleared" }
        val wait = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().single()
        assertFalse("the sign-in wait is dismissed", wait.isShowing)
        assertFalse(AccountsSessionUtil.isUserSignedIn())
        assertEquals(LaunchScreen.LOGIN_SCREEN, launch.screenState.value)
    }
}
