/*
 * Reacts to a token fetch: d shows a blocking progress dialog and stores it in the shared
 * dialogRef; b maps the token, records user info and a login success event, then starts
 * DataCenterLocationJob once the activity is started; c records a failure, dismisses the dialog
 * and may restart authentication.
 */
package com.zoho.zcaller.ui

import model.AuthSource
import app.analytics2.AnalyticsTrackers
import app.analytics2.UserInfoCollector
import calls.model.CrmErrorCode
import calls.model.CrmToken
import com.zoho.accounts.zohoaccounts.D0_2
import com.zoho.accounts.zohoaccounts.E0_2
import com.zoho.accounts.zohoaccounts.z_2
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.CallHelper
import android.app.ProgressDialog
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import logging.AppLogger

class TokenFetchListener(
    val dialogRef: Ref.ObjectRef<ProgressDialog>,
    val activity: LaunchActivity,
    val loginActivity: LaunchActivity
) : E0_2() {

    override fun b(authToken: D0_2?) {
        // A null token gives a null crmAuthToken, which the template below prints as null.
        val crmAuthToken = authToken?.let { tokenObj ->
            val status = tokenObj.c
            CrmToken(tokenObj.a, CrmErrorCode(status?.name, status?.c, status?.u))
        }
        CallHelper.logIfNonNull("onTokenFetchComplete - $crmAuthToken")
        AppLogger.setUserId()
        UserInfoCollector.sendUserInfo()
        val tracker = AnalyticsTrackers.onboarding
        tracker.updateEvent(
            subItem = "LOGIN",
            categoryName = "SUCCESS",
            screen = "IAM_LOGIN_PAGE",
            label = "CLICK",
            extra = "SIGN_IN"
        )
        tracker.dispatch()

        // launchWhenStarted holds the block until the lifecycle reaches STARTED and cancels it
        // when the activity is destroyed.
        activity.lifecycleScope.launchWhenStarted {
            DataCenterLocationJob(loginActivity)
        }
    }

    override fun c(authError: z_2?) {

        val crmAuthError = authError?.let { CrmErrorCode(it.name, it.c, it.u) }
        CallHelper.logIfNonNull("onTokenFetchFailed - $crmAuthError")
        val tracker = AnalyticsTrackers.onboarding
        tracker.updateEvent(
            subItem = "LOGIN",
            categoryName = "FAILURE",
            screen = "IAM_LOGIN_PAGE",
            label = "CLICK",
            extra = "SIGN_IN"
        )
        tracker.dispatch()

        dismissProgressDialog()
        // Authentication restarts only when an error exists, its description is non-null and its
        // name differs from user_cancelled; a null error ends here after the dialog handling.
        crmAuthError?.let {
            if (it.description != null) {
                // A sign-in the user cancelled needs no further handling
                if (it.name != "user_cancelled") {
                    AccountsSessionUtil.authenticate(AuthSource.LOGIN) { }
                }
            }
        }
    }

    override fun d() {
        CallHelper.logIfNonNull("onTokenFetchInitiated")
        // Theme and message come from resource ids, and the dialog cannot be dismissed by back or
        // by touching outside it.
        val dialog = ProgressDialog(activity, 2132083906)
        dialog.setMessage(activity.getString(2132017840))
        dialog.isIndeterminate = true
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog is stored even when it is not shown, so a later dismissal finds it not
        // showing and skips it.
        if (!activity.isFinishing) {
            dialog.show()
        }
        dialogRef.element = dialog
    }

    fun dismissProgressDialog() {
        dialogRef.element?.let {
            // Skips dismissal once the activity is destroyed. The dialog stays
            // referenced.
            if (it.isShowing) {
                if (!activity.isDestroyed) {
                    it.dismiss()
                }
            }
        }
    }
}
