/*
 * Checks that PhonePermissions.hasAllPermissions needs the runtime permissions, the dialer role
 * and the overlay permission together, and what splitPermissionsByGrant reports when one of them
 * is missing.
 */
package com.zoho.zcaller.util

import android.Manifest
import android.app.Application
import android.app.role.RoleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

// The launch routing shows the permission onboarding until every setup check passes.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the rule needs nothing of the app's start
class PhonePermissionsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun onboardingIsNeededUntilRoleOverlayAndPermissionsAreAllGranted() {
        // Granting every runtime permission alone still fails the check.
        shadowOf(app).grantPermissions(*PhonePermissions.requiredPermissions)
        assertFalse(PhonePermissions.hasAllPermissions(app))

        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(PhonePermissions.hasAllPermissions(app))

        // Denying a single permission makes the check fail again, and notGranted then holds only
        // READ_CALL_LOG; the granted side names the dialer role's check first.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        val (notGranted, granted) = PhonePermissions.splitPermissionsByGrant(app)
        assertEquals(listOf(Manifest.permission.READ_CALL_LOG), notGranted)
        assertEquals("DEFAULT_PHONE_APP", granted.first())
        assertFalse(PhonePermissions.hasAllPermissions(app))
    }
}
