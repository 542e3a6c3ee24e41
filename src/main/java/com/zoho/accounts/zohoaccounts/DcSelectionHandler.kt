/*
 * Handles a data center chosen in the picker: stores the choice in AppConfig, then closes the
 * WebViewActivity flagged to send user_change_dc.
 */
package com.zoho.accounts.zohoaccounts

class DcSelectionHandler(
    private val activity: WebViewActivity,
) : (DataCenterOption) -> Unit {

    override fun invoke(selected: DataCenterOption) {
        val screen = activity
        // Only when urlFor is 0 is the trimmed location also saved as dcLocation.
        if (screen.urlFor == 0) {
            selected.dataCenter.location.trim().let { idc ->
                AppConfig.getInstance().dcLocation = idc
            }
        }
        AppConfig.getInstance().selectedDataCenter = selected

        screen.errorCode = AuthErrorCode.user_change_dc
        screen.shouldSendError = true
        screen.finish()
    }
}
