package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.DialogInterface
import com.zoho.apptics.feedback.FeedbackHelper
import com.zoho.zcaller.ui.SimSelectionDialog

// Dialog OnClickListener — mode 0=dialog action, 1=feedback, other=SimPicker abort
class DialogClickHandler(
    val target: Any?,
    val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The target must match the mode's type, or the cast throws ClassCastException.
        when (mode) {
            0 -> DialogActionClickListener(target).onClick(dialog, which)
            1 -> FeedbackHelper.launchFeedback(target as Activity, "1")
            else -> (target as SimSelectionDialog).dismissAndFinish()
        }
    }
}

/** The same listener under the name the SIM picker's cancel button uses (R0_2(dialog, 2)). */
typealias R0_2 = DialogClickHandler
