/*
 * Shows a dismissible dialog whose content is CallActionsSheet for the given organisation. The
 * caller's pendingOrgSwitch state ties the pieces together: dismissing the dialog resets it to
 * null, while the sheet also receives setters for it and for orgScreen. The handler needs a
 * non-null org by the time the dialog content composes.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.DialogProperties
import layout.ListLayoutType
import app.api.model.Organisation
import com.zoho.zcaller.incall.CallStateSetter
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.StateUpdateHandler

class OrgSwitchHandler(
    private val activity: BaseComposeActivity,
    private val org: Organisation?,
    private val onOrgSelectionSuccess: () -> Unit,
    private val loaderCallBack: (Boolean) -> Unit,
    private val orgScreen: MutableState<ListLayoutType>,
    private val pendingOrgSwitch: MutableState<Organisation?>
) {
    @Suppress("UNCHECKED_CAST")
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
        ) { closeSheet ->
            // The sheet's close clears pendingOrgSwitch (CallStateSetter kind 2) and closes the
            // dialog; its switch button selects org with these callbacks, and its other button
            // sets orgScreen (StateUpdateHandler kind 3).
            CallActionsSheet(
                CallStateSetter(pendingOrgSwitch, 2),
                activity,
                org!!,
                onOrgSelectionSuccess,
                loaderCallBack as (Any?) -> Unit,
                StateUpdateHandler(orgScreen as MutableState<Any?>, 3),
            ).invoke(closeSheet, currentComposer, 0)
        }
    }
}
