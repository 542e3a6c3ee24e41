package com.zoho.zcaller.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.fragment.app.DialogFragment
import com.zoho.accounts.zohoaccounts.R0_2

class SimSelectionDialog : DialogFragment() {

    private var finished = false

    /** Closes the hosting activity, at most once. */
    fun finishHost() {
        // Later calls return at once, so the host is finished no more than once.
        if (finished) {
            return
        }
        finished = true
        val host = activity as? Marker
        // Only a Marker host is finished, and it must also be a DeepLinkingActivity or the
        // cast throws.
        if (host != null) {
            (host as DeepLinkingActivity).finishAndRemoveTask()
        }
    }

    /** Closes the picker once a SIM was chosen, then its host. */
    fun dismissAndFinish() {
        dismiss()
        finishHost()
    }

    override fun onCancel(dialog: DialogInterface) {
        finishHost()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val phoneNumber = arguments?.getString("phoneNumber") ?: ""
        val args = arguments
        // No arguments or no simAccounts entry yields an empty list, so the dialog shows no items.
        val simAccounts: List<PhoneAccountHandle> = (if (args != null) {
            if (Build.VERSION.SDK_INT >= 34) {
                args.getParcelableArrayList("simAccounts", PhoneAccountHandle::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList<PhoneAccountHandle>("simAccounts")
            }
        } else {
            null
        }) ?: emptyList()
        val telecomManager = activity.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // Prefer the account label, fall back to the handle id.
        val labels = simAccounts.map { handle ->
            telecomManager.getPhoneAccount(handle)?.label ?: handle.id
        }.toTypedArray()
        // Labels follow simAccounts order, so a tapped position indexes the same handle in the
        // list given to the listener.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(getString(2132017786))
            .setItems(labels, PhoneAccountClickListener(activity, phoneNumber, simAccounts, this))
            .setNegativeButton(getString(2132017661), R0_2(this, 2))
            .create()
        return dialog
    }
}
