/*
 * Routes clicks in WebViewActivity by mode: 0 cancels sign-in, 1 closes with a feedback error, and
 * any other value opens the data center picker.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View
import android.os.Bundle

// View.OnClickListener handlers — mode 0=cancel/dismiss, 1=feedback, other=DC picker
class WebViewClickHandler(
    val activity: WebViewActivity,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Clears authInProgress and finishes without setting shouldSendError.
                AppConfig.getInstance().authInProgress = false
                activity.finish()
            }
            1 -> {
                activity.errorCode = AuthErrorCode.user_feedback
                activity.shouldSendError = true
                activity.finish()
            }
            else -> {
                // urlFor goes to the picker in its arguments; DcSelectionHandler reads it again
                // from the activity to decide whether to save the location.
                val urlFor = activity.urlFor
                val dialog = DcPickerDialogFragment()
                val bundle = Bundle()
                bundle.putInt("com.zoho.accounts.url_for", urlFor)
                dialog.arguments = bundle
                dialog.isDismissible = true
                dialog.isFullScreen = false
                dialog.preselected = null
                dialog.onDcSelected = DcSelectionHandler(activity)
                dialog.show(activity.supportFragmentManager, "dc_switch_bottom_sheet")
            }
        }
    }
}
