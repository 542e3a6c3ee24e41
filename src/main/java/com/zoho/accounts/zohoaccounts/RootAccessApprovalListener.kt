package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.DialogInterface
import rootcheck.RootAccessCallback

/**
 * The OK button of the rooted-device dialog: stores the user's approval and lets sign-in go on.
 * (This role was merged into app.permissions.dialogs.DialogActionListener as action 1; its lines
 * moved here.) holder must be a RootAccessCallback; anything else throws ClassCastException on
 * the click.
 */
class RootAccessApprovalListener(
    private val activity: Context,
    private val holder: Any?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Approval is stored before the callback, so the flag is already written when
        // onAccessApproved runs.
        B_2.t(activity).edit().putBoolean(
            "rooted_device_access_approved",
            true,
        ).apply()
        (holder as RootAccessCallback).onAccessApproved()
    }
}
