package com.zoho.zcaller.jobs

import android.Manifest
import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.util.PhonePermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** A dial intent reaching the start is handed on to the main screen's keypad. */
@RunWith(AppStart.Runner::class)
class DialIntentTest {
    /** Signed in with an organisation and everything granted, ACTION_DIAL with a tel: number opens the keypad holding it. */
    @Test
    fun dialIntentOpensTheKeypadWithItsNumber() {
        val main = startSignedIn(Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550142")))
        Screens.idleUntil { Screens.texts(main).any { "5550142" in it } }
        assertTrue(Screens.texts(main).toString(), "Call" in Screens.texts(main))
    }

    /** Without the permission to place calls, the keypad's Call hands the number to a dialler instead. */
    @Test
    fun callWithoutThePhonePermissionOpensADialler() {
        val main = startSignedIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)
        Screens.idleUntil(30) { "Keypad" in Screens.texts(main) }
        Screens.click(main, "Keypad")
        Screens.idleUntil { "Call" in Screens.texts(main) }
        for (digit in "8642") Screens.click(main, digit.toString())
        while (shadowOf(app).nextStartedActivity != null) Unit
        Screens.click(main, "Call")
        val dialler = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dialler.action)
        assertEquals(Uri.fromParts("tel", "8642", null), dialler.data)
    }
}

/** Ann signed in with an organisation, every phone permission granted, the app the default phone app that may draw
 *  over others: the start forwards [intent] (a plain launch if none) to the main screen, which opens as the system
 *  would open it (shared with DiallerTest). */
internal fun startSignedIn(intent: Intent? = null): MainActivity {
    signedInWithOrganisation()
    grantMainScreenPermissions()
    val app = RuntimeEnvironment.getApplication()
    while (shadowOf(app).nextStartedActivity != null) Unit // what earlier screens started

    val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
    val forwarded = shadowOf(launch).nextStartedActivity
    assertEquals(MainActivity::class.java.name, forwarded.component!!.className)
    return Robolectric.buildActivity(MainActivity::class.java, forwarded).setup().get()
}

/** Every permission that the main screen asks for, the default phone app's role and drawing over others, or the
 *  main screen goes back to the launch screen (shared with AppRatingTest). */
internal fun grantMainScreenPermissions() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(*PhonePermissions.requiredPermissions)
    shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
    ShadowSettings.setCanDrawOverlays(true)
}
