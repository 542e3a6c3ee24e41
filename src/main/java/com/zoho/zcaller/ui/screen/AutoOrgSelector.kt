/*
 * Automatically selects an organisation once, guarded by the shared isAutoSelectionDone flag: a
 * single-entry list picks that entry, otherwise, when enabled, the stored deep-link id is matched
 * against the list. A match goes to selectOrganisation, whose callbacks write orgScreen and
 * pendingOrgSwitch back into caller-owned state.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import layout.ListLayoutType
import app.api.model.Organisation
import selection.selectOrganisation
import com.zoho.zcaller.BraraLix

class AutoOrgSelector(
    private val isToSetDeepLinkingOrgId: Boolean,
    private val isAutoSelectionDone: MutableState<Boolean>,
    private val organisationList: MutableState<List<Organisation>>,
    private val onOrgSelectionSuccess: () -> Unit,
    private val loaderCallBack: (Boolean) -> Unit,
    private val orgScreen: MutableState<ListLayoutType>,
    private val pendingOrgSwitch: MutableState<Organisation?>
) {
    operator fun invoke() {
        if (!isAutoSelectionDone.value) {
            // The flag is set before choosing, so a call that finds no match still blocks later
            // attempts.
            isAutoSelectionDone.value = true
            // Picks the only organisation, or the deep-linked one when requested
            val autoSelect = if (organisationList.value.size == 1) {
                organisationList.value.first()
            } else if (isToSetDeepLinkingOrgId) {
                val deepLinkId = BraraLix.prefs
                    .getString("DEEP_LINKING_ORG_ID", null)
                    ?.takeIf { it.isNotEmpty() }
                deepLinkId?.let { id ->
                    organisationList.value.find { it.id == id }
                }
            } else null
            if (autoSelect != null) {
                selectOrganisation(
                    org = autoSelect,
                    onOrgSelectionSuccess = onOrgSelectionSuccess,
                    loaderCallBack = loaderCallBack,
                    onOrgScreenChange = { orgScreen.value = it },
                    onPendingOrgSwitch = { pendingOrgSwitch.value = it }
                )
            }
        }
    }
}
