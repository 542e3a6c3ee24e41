/*
 * Checks and requests what the dialer needs: five runtime permissions, the default dialer role and
 * permission to draw over other apps. setupChecks mixes real permission names with two pseudo
 * names, and isPermissionGranted is the one place that maps each name to its check, used by both
 * splitPermissionsByGrant and hasAllPermissions. requestDefaultDialerRole starts the system role
 * prompt.
 */
package com.zoho.zcaller.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

object PhonePermissions {

    val requiredPermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.PROCESS_OUTGOING_CALLS,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CONTACTS
    )

    // Runtime permissions plus the default dialer role and overlay access
    val setupChecks = listOf("DEFAULT_PHONE_APP") + requiredPermissions.toList() + "DISPLAY_OVER_OTHER_APPS"

    fun splitPermissionsByGrant(context: Context): Pair<List<String>, List<String>> {
        val notGranted = mutableListOf<String>()
        val granted = mutableListOf<String>()
        for (perm in setupChecks) {
            if (isPermissionGranted(context, perm)) granted.add(perm) else notGranted.add(perm)
        }
        // The first list holds the checks still missing and the second those granted, each in
        // setupChecks order.
        return Pair(notGranted, granted)
    }

    fun hasAllPermissions(context: Context): Boolean {
        return setupChecks.all { isPermissionGranted(context, it) }
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // The two pseudo names are handled here, so only real permission names reach
        // checkSelfPermission.
        if (permission == "DISPLAY_OVER_OTHER_APPS") {
            return android.provider.Settings.canDrawOverlays(context)
        }
        if (permission == "DEFAULT_PHONE_APP") {
            // A missing RoleManager counts as the role not being held.
            val rm = context.getSystemService(android.app.role.RoleManager::class.java)
            if (rm?.isRoleHeld(android.app.role.RoleManager.ROLE_DIALER) == true) return true
        } else {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true
        }
        return false
    }

    fun requestDefaultDialerRole(activity: Activity) {
        val rm = activity.getSystemService(android.app.role.RoleManager::class.java)
        // Launches nothing if the role is unavailable or already held.
        if (rm != null && rm.isRoleAvailable(android.app.role.RoleManager.ROLE_DIALER) && !rm.isRoleHeld(android.app.role.RoleManager.ROLE_DIALER)) {
            val intent = rm.createRequestRoleIntent(android.app.role.RoleManager.ROLE_DIALER)
            // 202 is the request code the activity gets back in onActivityResult.
            activity.startActivityForResult(intent, 202)
        }
    }
}
