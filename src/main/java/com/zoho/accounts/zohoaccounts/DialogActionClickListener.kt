package com.zoho.accounts.zohoaccounts

import android.content.DialogInterface
import dialog.DialogAction

/**
 * A dialog button that performs target's DialogAction. (This role was merged into
 * DialogClickHandler as mode 0; its line moved here.) target must be a DialogAction, or the click
 * throws ClassCastException.
 */
class DialogActionClickListener(val target: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (target as DialogAction).perform()
    }
}
