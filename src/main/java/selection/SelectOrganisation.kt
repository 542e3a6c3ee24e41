package selection

import app.api.model.Organisation
import com.zoho.zcaller.BraraLix
import layout.ListLayoutType
import organisation.selectOrganisation as select

/**
 * The organisation list's choice: while another organisation is stored, the switch waits for the
 * user to confirm it (onPendingOrgSwitch, which opens the switch sheet; the sheet also offers
 * onOrgScreenChange); otherwise the organisation is selected at once.
 */
@Suppress("UNUSED_PARAMETER")
fun selectOrganisation(
    org: Organisation,
    onOrgSelectionSuccess: () -> Unit,
    loaderCallBack: (Boolean) -> Unit,
    onOrgScreenChange: (ListLayoutType) -> Any?,
    onPendingOrgSwitch: (Organisation?) -> Any?
) {
    val current = BraraLix.orgId
    if (current != null && current != org.id) {
        onPendingOrgSwitch(org)
    } else {
        org.select(onOrgSelectionSuccess, loaderCallBack)
    }
}
