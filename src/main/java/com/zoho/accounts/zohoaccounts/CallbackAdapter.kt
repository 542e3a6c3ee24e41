/*
 * Turns AuthCallback events into actions on a target whose type depends on mode. Each event casts
 * target when it arrives, so a mismatched target throws ClassCastException at the first event and
 * not at construction. Mode 1 builds a new ForwardingAuthCallback for every event.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.compose.ui.text.platform.h_2
import com.google.android.material.datepicker.j_2

// mode 0 reports errors of an account list, mode 1 wraps an earlier callback, other modes finish ManageActivity
class CallbackAdapter(val target: Any?, val mode: Int) : AuthCallback() {
    override fun onTokenReceived(token: AuthToken) {
        when(mode) {
            0 -> onTokenReady(token)
            1 -> ForwardingAuthCallback(target as AuthCallback?).onTokenReceived(token)
            else -> {
                target as j_2
                val i = Intent()

                ZohoAuthHelper.getInstance((target.u as ManageActivity).applicationContext)
                // The result Intent carries currentAccount as USER and SWITCHED as true before
                // ManageActivity finishes with RESULT_OK.
                i.putExtra("USER", AccountsManager.currentAccount)
                i.putExtra("SWITCHED", true)
                (target.u as ManageActivity).setResult(Activity.RESULT_OK, i)
                (target.u as ManageActivity).finish()
            }
        }
    }

    override fun onError(errorCode: AuthError) {
        when(mode) {
            0 -> {
                val listener = (target as AccountsAdapter).listener as h_2
                val sheet = listener.u as AccountChooserSheet
                // The error reaches the sheet's callback before the sheet is dismissed.
                sheet.callback?.onError(errorCode)
                sheet.dismissAllowingStateLoss()
            }
            1 -> ForwardingAuthCallback(target as AuthCallback?).onError(errorCode)
            else -> {
                target as j_2
                // Errors only show a toast here, and the activity stays open.
                Toast.makeText((target.u as ManageActivity), "Could not add new Account ${errorCode.name}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onFinish() {
        // No branch covers other modes, so onFinish does nothing for them.
        when(mode) {
            0 -> onStart()
            1 -> ForwardingAuthCallback(target as AuthCallback?).onFinish()
        }
    }

    private fun onTokenReady(result: AuthToken) {

    }

    private fun onStop() {

    }

    private fun onStart() {

    }
}
