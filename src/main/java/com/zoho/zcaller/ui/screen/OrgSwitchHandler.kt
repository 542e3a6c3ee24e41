package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.DialogProperties
import layout.ListLayoutType
import app.api.model.Organisation
import com.zoho.zcaller.ui.BaseComposeActivity

class OrgSwitchHandler(
    private val activity: BaseComposeActivity,
    private val org: Organisation?,
    private val onOrgSelectionSuccess: () -> Unit,
    private val loaderCallBack: (Boolean) -> Unit,
    private val orgScreen: MutableState<ListLayoutType>,
    private val pendingOrgSwitch: MutableState<Organisation?>
) {
    /**
     * Every way out of the sheet (back press, outside tap, close) clears pendingOrgSwitch, so the
     * pending switch ends however the sheet is left.
     */
    operator fun invoke() {
        showComposeDialog(
            activity = activity,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            ),
            onDismissAction = {
                pendingOrgSwitch.value = null
            }
        ) {
            CallActionsSheet(
                onCloseAction = {
                    pendingOrgSwitch.value = null
                },
                activity = activity,
                newOrg = org,
                onOrgSelectionSuccess = onOrgSelectionSuccess,
                loaderCallBack = loaderCallBack,
                onOrgScreenChange = {
                    orgScreen.value = it
                },
            )
        }
    }
}
