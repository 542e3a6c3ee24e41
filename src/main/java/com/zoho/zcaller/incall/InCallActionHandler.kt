/*
 * Carries out one in-call, list or onboarding action, chosen by actionId. The types of target and
 * extra depend on that id, and each branch casts them. Actions 4 and the fallback return true, and
 * all others return Unit.
 */
package com.zoho.zcaller.incall

import app.ui.actions.CallbackAction
import analytics.Analytics
import analytics.LoginSource
import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.telecom.Call
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.q0_2
import app.api.model.Organisation
import calls.model.CallUiState
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.util.PhonePermissions
import activityresult.ManagedResultLauncher
import layout.ListLayoutType
import app.braralix.CallLogPrefs

internal class  InCallActionHandler(
    private val target: Any,
    private val actionId: Int,
    private val extra: Any
) : () -> Any {

    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                // extra holds the hold state as last read, so the call is toggled: a held call is
                // resumed and any other call is put on hold.
                val isOnHold = (extra as q0_2<Boolean>).value
                val call = this.target as Call
                if (isOnHold) {
                    call.unhold()
                }  else {
                    call.hold()
                }
            }
            1 -> {
                val call = this.target as Call
                val activeCall = extra as Call
                // Merges target with the call in extra into a conference.
                call.conference(activeCall)
            }
            2 -> {
                val call = this.target as Call
                call.disconnect()
                CallHelper.showToastResource(R.string.InCall_toast_call_disconnected)
                (extra as View).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            3 -> {
                val callback = this.target as (Any?) -> Unit
                val callUiState = extra as CallUiState
                // Passes the row's contact to the callback.
                callback.invoke(callUiState.contact)
            }
            4 -> {
                val orgSelect = this.target as Organisation
                val type = orgSelect.type
                // Only organisations of type "solutions" switch the list to vertical. True is
                // returned either way.
                if (type == "solutions") {
                    (extra as (ListLayoutType) -> Unit).invoke(ListLayoutType.VERTICAL_LIST)
                }
                return true
            }
            5 -> {
                val activity = this.target as BaseComposeActivity
                val roleManager = activity.getSystemService(RoleManager::class.java)
                // A missing RoleManager counts as not holding the dialer role, so the role request
                // is made.
                val isDefaultDialer = (roleManager?.isRoleHeld(RoleManager.ROLE_DIALER) ?: false)
                if (!isDefaultDialer) {
                    PhonePermissions.requestDefaultDialerRole(activity)
                    val tracker = Analytics.tracker
                    tracker.logEvent("ONBOARDING", "SUCCESS", "PERMISSION_SCREEN", eventType = "CLICK", eventName = "PROCEED_CLICK")
                    tracker.send()
                } else if (CallLogPrefs.getPreferences().getBoolean("ShouldShowRationaleDialog", false)) {
                    val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri))
                    val tracker = Analytics.tracker
                    tracker.logEvent("ONBOARDING", "SUCCESS", "PERMISSION_SCREEN", eventType = "CLICK", eventName = "SETTINGS")
                    tracker.send()
                } else {
                    (extra as ManagedResultLauncher).launch(PhonePermissions.requiredPermissions)
                    if (!Settings.canDrawOverlays(activity)) {
                        PermissionUtils.requestOverlayPermission(activity)
                    }
                    val tracker = Analytics.tracker
                    tracker.logEvent("ONBOARDING", "SUCCESS", "PERMISSION_SCREEN", eventType = "CLICK", eventName = "PROCEED_CLICK")
                    tracker.send()
                }
            }
            else -> {
                val callback = target as (Boolean) -> Unit
                // The callback receives true before authentication starts.
                callback.invoke(true)
                // Starts sign-up authentication, passing the same callback and the activity from
                // extra to the completion action.
                AccountsSessionUtil.authenticate(LoginSource.SIGNUP, CallbackAction(callback, 12 , extra as Activity)::invoke)
                return true
            }
        }
        return Unit
    }
}
