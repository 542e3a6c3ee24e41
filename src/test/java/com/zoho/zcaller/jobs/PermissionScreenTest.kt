/*
 * Runs the start screen's permission step under Robolectric with Ann signed in and an organisation
 * id stored directly. The first test grants every check except the call log, waits for the
 * permission screen and asserts that the missing check is listed before the granted ones. It then
 * presses Proceed, answers the recorded permission request as granted and expects MainActivity to
 * be started. The second test signs out from the same start and expects the sign-in screen with no
 * loader.
 */
package com.zoho.zcaller.jobs

import android.Manifest
import android.app.role.RoleManager
import android.content.pm.PackageManager
import app.braralix.CallLogPrefs
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import screens.LaunchScreen
import server.CrmServer

@RunWith(AppStart.Runner::class)
@Config(qualifiers = "w411dp-h891dp") // tall enough for the picture to show every check
class PermissionScreenTest {
    /** Signed in with an organisation but without the call log, the start lists that check apart from
     *  the granted ones; Proceed asks for the phone permissions, and once they are granted the main screen opens. */
    @Test
    fun permissionScreenListsTheMissingCheckAndProceedAsksForIt() {
        // The user is added only when absent, because the fake CRM server is shared with the other
        // job tests.
        AppStart.Runner.crm.let { if ("7001" !in it.users) it.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001")) }
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        BraraLix.prefs.edit().putString("ORG_ID", "2001").commit()
        // Removed so that a value left by another test does not apply here.
        CallLogPrefs.getPreferences().edit().remove("ShouldShowRationaleDialog").commit()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.PROCESS_OUTGOING_CALLS)
        // Denying only READ_CALL_LOG leaves the call log as the single missing check.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        ShadowSettings.setCanDrawOverlays(true)

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Both conditions are needed: the state can change before the Compose content shows the
        // button.
        Screens.idleUntil { launch.screenState.value == LaunchScreen.PERMISSION_ON_BOARD_SCREEN && "Proceed".uppercase() in Screens.texts(launch) }
        val texts = Screens.texts(launch)
        Screens.picture(launch, "permissions")
        // Each heading's index is the first text starting with it, or -1 when none does. Texts
        // ordered as [Still needed, Call log…, Already granted, Contacts…] give [0, 1, 2, 3],
        // which is sorted and passes; if Call log were listed among the granted ones, a result
        // such as [0, 3, 1, 2] fails.
        val order = listOf("Still needed", "Call log", "Already granted", "Contacts").map { t -> texts.indexOfFirst { it.startsWith(t) } }
        assertTrue(texts.toString(), order.all { it >= 0 } && order == order.sorted())

        // Drains the intents started so far, so the nextStartedActivity read below is the one
        // started after the permission result.
        while (shadowOf(launch).nextStartedActivity != null) Unit
        Screens.click(launch, "Proceed".uppercase())
        val request = shadowOf(launch).lastRequestedPermission
        assertTrue(Manifest.permission.READ_CALL_LOG in request.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG)
        // The result is delivered by hand with a PERMISSION_GRANTED entry for each requested
        // permission, in the same order.
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
    }

    /** Signing out from the permission screen ends on the sign-in screen, with its loader gone. */
    @Test
    fun signOutFromThePermissionScreenEndsOnSignIn() {
        AppStart.Runner.crm.let { if ("7001" !in it.users) it.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001")) }
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        BraraLix.prefs.edit().putString("ORG_ID", "2001").commit()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The label is read from resources, so it matches what the screen shows in any locale.
        val signOut = launch.getString(R.string._signout)
        Screens.idleUntil { signOut in Screens.texts(launch) }

        Screens.click(launch, signOut)
        // Waits for the loader to go as well, since the session can end before the screen stops
        // loading.
        Screens.idleUntil { !AccountsSessionUtil.isUserSignedIn() && !Screens.showsLoader(launch) }
        assertEquals(LaunchScreen.LOGIN_SCREEN, launch.screenState.value)
        assertTrue(Screens.texts(launch).toString(), "Sign in" in Screens.texts(launch))
    }
}
