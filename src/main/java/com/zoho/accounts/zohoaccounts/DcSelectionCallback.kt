/*
 * Marks the dialog's selection as made before forwarding the option and dismissing, so onDismiss
 * reports no cancellation.
 */
package com.zoho.accounts.zohoaccounts

class DcSelectionCallback(private val dialog: DcPickerDialogFragment) :
    (DataCenterOption) -> Unit {
    override fun invoke(selected: DataCenterOption) {
        dialog.selectionMade = true
        dialog.onSelected?.invoke(selected)
        dialog.dismiss()
    }
}
