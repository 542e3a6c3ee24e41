package com.zoho.zcaller.jobs

import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.PhonePermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import server.CrmServer

/** Issue 5: a dial intent reaching the start is handed on to the main screen's keypad. */
@RunWith(AppStart.Runner::class)
class DialIntentTest {
    /** Signed in with an organisation and everything granted, ACTION_DIAL with a tel: number opens the keypad holding it. */
    @Test
    fun dialIntentOpensTheKeypadWithItsNumber() {
        AppStart.Runner.crm.let { if ("7001" !in it.users) it.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001")) }
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        BraraLix.prefs.edit().putString("ORG_ID", "2001").putString("ORG_API_URL", AppStart.Runner.crm.url).commit()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PhonePermissions.requiredPermissions)
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        ShadowSettings.setCanDrawOverlays(true)
        while (shadowOf(app).nextStartedActivity != null) Unit // what earlier screens started

        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550142"))
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, dial).setup().get()
        val forwarded = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, forwarded).setup().get()
        Screens.idleUntil { Screens.texts(main).any { "5550142" in it } }
        assertTrue(Screens.texts(main).toString(), "Call" in Screens.texts(main))
    }
}
