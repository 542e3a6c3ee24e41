package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.Composer
import com.zoho.mobile.callerdetails.ui.compose.AlertButton
import com.zoho.zcaller.incall.CallStateSetter
import com.zoho.zcaller.incall.InCallActionHandler
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.LaunchActionLambda
import com.zoho.zcaller.ui.StateUpdateHandler
import app.api.model.Organisation
import app.resources.ColorToken
import keys.CursorColumnUtils

/**
 * The organisation switch's confirmation sheet: it names the chosen organisation ([contact]) and
 * offers to switch to it (its first button selects it with [onBlock] and the loader callback) or
 * to cancel (its other button, which shows a solutions organisation's vertical list through
 * [onCallClick]). It is invoked with the sheet's close action.
 */
class CallActionsSheet(
    private val incallController: CallStateSetter,
    private val context: BaseComposeActivity,
    private val contact: Organisation,
    private val onBlock: () -> Unit,
    private val onActionSelected: (Any?) -> Unit,
    private val onCallClick: StateUpdateHandler
) : (() -> Unit, Composer, Int) -> Unit {

    override fun invoke(closeAction: () -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        // The bits under mask 6 carry closeAction's change state: 4 means it changed and 2 means
        // it did not.
        if ((changed and 6) == 0) { dirty = dirty or (if (composer.changedInstance(closeAction)) 4 else 2) }
        // The body runs unless the flags report nothing changed and the composer allows skipping.
        if ((dirty and 19) != 18 || !composer.skipping) {
            // Each remembered callback is rebuilt only when one of its captured values changed.
            composer.startReplaceableGroup(411084707)
            // Flag 4 means closeAction changed. Either that or a new controller instance rebuilds
            // the dismiss action.
            val closeChanged = ((dirty and 14) == 4) or composer.changed(incallController)
            var dismissAction = composer.rememberedValue()
            if (closeChanged || dismissAction === Composer.Empty) {
                dismissAction = CloseActionHandler(incallController, closeAction, 1)
                composer.updateRememberedValue(dismissAction)
            }
            composer.endReplaceableGroup()

            val iconRes: Int? = 2131232032
            val tint = androidx.compose.ui.graphics.t_2(composehelpers.ComposeHelpers.tokenColor(ColorToken.sys_color_orange, composer))
            val title = context.getString(2132017842)
            val message = context.getString(2132017841, contact.name)
            val blockLabel = context.getString(2132017665)

            composer.startReplaceableGroup(411102066)
            // The switch action captures the organisation and both callbacks, so a change to any of
            // them rebuilds it.
            val blockChanged = composer.changed(contact) or composer.changed(onBlock) or composer.changed(onActionSelected)
            var blockAction = composer.rememberedValue()
            if (blockChanged || blockAction === Composer.Empty) {
                blockAction = LaunchActionLambda(contact, onBlock, onActionSelected, 3)
                composer.updateRememberedValue(blockAction)
            }
            composer.endReplaceableGroup()
            val blockButton = AlertButton(blockLabel, clickListener = blockAction as () -> Boolean)

            val callLabel = context.getString(2132017661)
            composer.startReplaceableGroup(411115139)
            // The cancel button itself is recreated on every pass. Only its action is remembered,
            // keyed on the organisation and onCallClick.
            val callChanged = composer.changed(contact) or composer.changed(onCallClick)
            var callAction = composer.rememberedValue()
            if (callChanged || callAction === Composer.Empty) {
                callAction = InCallActionHandler(contact, 4, onCallClick)
                composer.updateRememberedValue(callAction)
            }
            composer.endReplaceableGroup()

            com.bumptech.glide.d_2.a(
                dismissAction as () -> Unit, 0L, iconRes, tint, 0L, title, 0L, message, 0L, blockButton,
                AlertButton(callLabel, clickListener = callAction as () -> Boolean),
                composer, 0, 0, 338
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
