package com.zoho.zcaller.ui.screen

/**
 * A sheet's dismiss action. Kind 1 (the organisation switch sheet) first runs [target] (the
 * setter that clears the pending switch), then [closeAction], which closes the sheet.
 */
class CloseActionHandler(
    private val target: Any?,
    private val closeAction: () -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            (target as () -> Any?).invoke()
        }
        closeAction()
    }
}
