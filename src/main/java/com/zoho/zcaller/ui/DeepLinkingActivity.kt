/*
 * Accepts VIEW links with a zcaller scheme and the /makecall or /setup path. It checks the link's
 * zuid and orgId against the stored account, then either places the call at once or hands off to
 * LaunchActivity. handleIntent validates the link and compares identities, and routeIntent acts on
 * it. The two mismatch dialogs call routeIntent only after AccountRepository has switched the
 * account or organisation. accountSwitchPending is true while such a dialog is open, and during
 * that time onNewIntent recreates the activity instead of handling the new link.
 */
package com.zoho.zcaller.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import app.util3.AppUtils
import calls.model.CallerRecordData
import com.bumptech.glide.d_2
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.ui.screen.showComposeDialog
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.util.PhoneNumberUriParser
import com.zoho.zcaller.util.PhonePermissions
import tracking.CallOrigin
import tracking.CallTrigger

class DeepLinkingActivity : BaseComposeActivity(), Marker {
    /**
     * Activity-scoped view model that the mismatch dialogs use to sign in or change the
     * organisation.
     */
    val viewModel: AccountRepository by viewModels()

    // Set while a mismatch prompt is shown; a new intent then recreates the activity.
    var accountSwitchPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() current, so recreate() runs onCreate with the new link.
        setIntent(intent)
        if (accountSwitchPending) recreate() else handleIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        // A link that is not ACTION_VIEW, whose scheme does not start with zcaller, or whose host
        // is outside PhoneNumberUriParser.allowedHosts closes the task. A link with no data fails
        // the scheme test.
        if (intent.action != Intent.ACTION_VIEW ||
            intent.data?.scheme?.startsWith("zcaller") != true ||
            intent.data?.host !in PhoneNumberUriParser.allowedHosts) {
            finishAndRemoveTask()
            return
        }
        // Only these exact paths pass; a variant such as /makecall/ is rejected.
        if (!(intent.data?.path == "/makecall" || intent.data?.path == "/setup")) {
            finishAndRemoveTask()
            return
        }
        val orgId = intent.data?.getQueryParameter("orgId")
        // The link's orgId is stored before any comparison, even when the link ends in a mismatch
        // dialog.
        orgId?.let { BraraLix.putString("DEEP_LINKING_ORG_ID", it) }

        val currentZuid = BraraLix.sharedPreferences().getString("ZUID", null)
        val providedZuid = intent.data?.getQueryParameter("zuid")

        // A missing zuid on either side counts as a match. Only two non-empty, differing values
        // open the user mismatch dialog.
        if (currentZuid.isNullOrEmpty() || providedZuid.isNullOrEmpty() || currentZuid == providedZuid) {
            val currentOrgId = BraraLix.orgId
            // Signed in with no organisation chosen yet: the call is confirmed first, and the
            // confirm button loads the link's organisation before the link is routed.
            if (currentOrgId.isNullOrEmpty() && !orgId.isNullOrEmpty() && AccountsSessionUtil.isUserSignedIn()) {
                showComposeDialog(this, DialogProperties(), {}, deepLinkConfirmDialog(orgId, intent))
            } else if (currentOrgId.isNullOrEmpty() || orgId.isNullOrEmpty() || currentOrgId == orgId) {
                routeIntent(intent)
            } else showOrgMismatchDialog(orgId, intent)
        } else showUserMismatchDialog(intent)
    }

    fun routeIntent(intent: Intent) {
        val phoneNumber = PhoneNumberUriParser.extractPhoneNumber(intent.data)
        val isCallPath = intent.data?.path == "/makecall"

        if (isCallPath) {
            val recordId = intent.data?.getQueryParameter("recordId")
            val moduleName = intent.data?.getQueryParameter("module")
            // When the number, recordId and module are all present, the formatted number and a
            // CallerRecordData built from the query are put in phoneNumberHandler. A missing
            // recordName becomes an empty string, while scheduledCallRecordId may stay null.
            if (!phoneNumber.isNullOrEmpty() && !recordId.isNullOrEmpty() && !moduleName.isNullOrEmpty()) {
                val formattedNumber = CallerIdUtils.formatNumber(phoneNumber, true)
                val recordName = intent.data?.getQueryParameter("recordName") ?: ""
                val scheduledCallRecordId = intent.data?.getQueryParameter("scheduledCallRecordId")
                val analyticsData = Pair(
                    formattedNumber,
                    CallerRecordData().apply {
                        this.recordId = recordId
                        this.moduleName = moduleName
                        this.recordName = recordName
                        this.scheduledCallRecordId = scheduledCallRecordId
                    }
                )
                PhoneNumberUriParser.phoneNumberHandler = analyticsData
                CallHelper.logIfNonNull(analyticsData.toString())
            }
        }

        // The call starts here only when the user is signed in, every phone permission is granted
        // and the link carried a number. The unformatted number is passed, and the task is removed
        // in the completion callback.
        if (isCallPath && AccountsSessionUtil.isUserSignedIn() && PhonePermissions.hasAllPermissions(this) && phoneNumber != null) {
            CallHelper.startCall(
                this,
                phoneNumber,
                CallOrigin.DEEP_LINK,
                CallTrigger.DEEP_LINK,
                AppUtils.dialSourceOf(intent)
            ) { finishAndRemoveTask() }
        } else {
            // Otherwise a /makecall number is kept in lastPhoneNumber, even when it is null.
            // LaunchActivity is then opened in a separate new task, so this one can be removed.
            if (isCallPath) PhoneNumberUriParser.lastPhoneNumber = phoneNumber
            val launchIntent = Intent(this, LaunchActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }
            startActivity(launchIntent)
            finishAndRemoveTask()
        }
    }

    private fun showUserMismatchDialog(intent: Intent) {
        // Set before the dialog appears; until a button clears it, any new link recreates the
        // activity.
        accountSwitchPending = true
        d_2.C0(this) {
            UserMismatchComposable(
                onCancel = {
                    accountSwitchPending = false
                    finishAndRemoveTask()
                },
                onSwitch = {
                    accountSwitchPending = false
                    lifecycleScope.launch {
                        // routeIntent runs only after signInAccount returns in the coroutine, so
                        // the link is handled under the switched account.
                        viewModel.signInAccount(this@DeepLinkingActivity,"")
                        routeIntent(intent)
                    }
                }
            )
        }
    }

    private fun showOrgMismatchDialog(providedOrgId: String, intent: Intent) {
        accountSwitchPending = true
        d_2.C0(this) {
            OrgMismatchComposable(
                providedOrgId = providedOrgId,
                onCancel = {
                    accountSwitchPending = false
                    finishAndRemoveTask()
                },
                onSwitch = {
                    accountSwitchPending = false
                    lifecycleScope.launch {
                        // The organisation change completes before routing, so the follow-up
                        // checks inside routeIntent run under the link's organisation.
                        viewModel.updateOrganizationId(
                            this@DeepLinkingActivity,
                            "",
                            providedOrgId
                        )
                        routeIntent(intent)
                    }
                }
            )
        }
    }
}
