/*
 * Builds one of two alert dialogs, chosen by kind, when invoked with a close callback, a p_2
 * composer and an Int flag word. Kind 0 casts owner to DeepLinkingActivity and payload to an
 * Intent. It then makes a primary button around a DeepLinkAction and a secondary button around
 * androidx.activity.d_2, and passes both with closeAction to com.bumptech.glide.d_2.a. Any other
 * kind casts owner to a callback and wraps it with closeAction in SequentialActions. It uses
 * payload itself as the primary AlertButton. Each action lambda is kept between a T(...) call and
 * q(false), and is rebuilt only when I() returns the sentinel or an input check returns true.
 */
package com.zoho.zcaller.ui

import android.content.Intent
import androidx.compose.runtime.p_2
import androidx.compose.runtime.t_2
import com.zoho.mobile.callerdetails.ui.compose.AlertButton
import com.zoho.zcaller.ui.screen.SequentialActions
import app.resources.ColorToken

@Suppress("UNCHECKED_CAST")
class ComposeButtonLambda(
    val owner: Any?,
    val kind: Int,
    val payload: Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Identity sentinel: when I() returns this exact object, both branches build a fresh
        // action and hand it to d0 instead of reusing what I() returned.
        val empty: Any = androidx.compose.runtime.o_2.a
        when (kind) {
            0 -> {
                val closeAction = p1 as () -> Any?
                val composer = p2 as p_2
                var intValue = (p3 as Number).toInt()
                // The bits of value 2 and 4 are filled in from h(closeAction) only when both are
                // clear; for example, p3 = 0 gives 0 and 6 = 0, so intValue becomes 2 or 4.
                if ((intValue and 6) == 0) {
                    intValue =
                        intValue or if (!(composer as t_2).h(closeAction)) 2 else 4
                }
                // The early Unit return needs the masked value to be exactly 18 and z() to be
                // true; 18 or 22 both mask to 18, while 20 masks to 16 and goes on to build the
                // dialog.
                if ((intValue and 0x13) == 18) {
                    val skipping = composer as t_2
                    if (skipping.z()) {
                        skipping.N()
                        return Unit
                    }
                }
                val icon: Int? = 2131232032
                val colorValue = composehelpers.ComposeHelpers.tokenColor(ColorToken.sys_primary_default, composer)
                val color = androidx.compose.ui.graphics.t_2(colorValue)
                val message = androidx.work.x_2.l(2132017676, "getString(...)")
                val primaryLabel = androidx.work.x_2.l(2132017666, "getString(...)")
                val t = composer as t_2
                t.T(936635960)
                val activity = owner as DeepLinkingActivity
                val activityChanged = t.h(activity)
                val intent = payload as Intent
                // The non-short-circuit or means h(intent) is still called when the activity check
                // already returned true.
                val invalid = activityChanged or t.h(intent)
                var remembered = t.I()
                if (invalid || remembered === empty) {
                    remembered = DeepLinkAction(activity, intent, 0)
                    t.d0(remembered)
                }
                val deepLinkAction = remembered as () -> Any?
                t.q(false)
                val primaryButton = AlertButton(buttonColorRes = 2131101106, clickListener = deepLinkAction as () -> Boolean, displayText = primaryLabel)
                val secondaryLabel = androidx.work.x_2.l(2132017661, "getString(...)")
                // getColorForType() is forced with !!, so a null color throws NullPointerException
                // here during composition.
                val secondaryColor = app.resources.ResourceColorIdentifier(ColorToken.sys_content_secondary, 1, com.zoho.zcaller.ApplicationClass.instance).getColorForType()!!
                t.T(936648426)
                val activityChanged1 = t.h(activity)
                var remembered1 = t.I()
                // Only the activity is checked for this second action, since the intent is not
                // passed to it.
                if (activityChanged1 || remembered1 === empty) {
                    remembered1 = androidx.activity.d_2(activity, 2)
                    t.d0(remembered1)
                }
                val activityAction = remembered1 as () -> Any?
                t.q(false)
                // closeAction fills the first slot here, where the other branch passes
                // sequentialActions; intValue and 0xe forwards only the bits of value 2, 4 and 8,
                // so 22 becomes 6.
                com.bumptech.glide.d_2.a(
                    closeAction, 0L, icon, color, 0L, null, 0L, message, 0L, primaryButton,
                    AlertButton(buttonColorRes = secondaryColor, clickListener = activityAction as () -> Boolean, displayText = secondaryLabel), t, intValue and 0xe, 0, 370
                )
            }

            else -> {
                val closeAction = p1 as () -> Any?
                val composer = p2 as p_2
                var intValue = (p3 as Number).toInt()
                if ((intValue and 6) == 0) {
                    intValue =
                        intValue or if ((composer as t_2).h(closeAction)) 4 else 2
                }
                if ((intValue and 0x13) == 18) {
                    val skipping = composer as t_2
                    if (skipping.z()) {
                        skipping.N()
                        return Unit
                    }
                }
                val t = composer as t_2
                t.T(252359786)
                val ownerAction = owner as () -> Any?
                val invalid = t.f(ownerAction) or ((intValue and 0xe) == 4)
                var remembered = t.I()
                if (invalid || remembered === empty) {
                    remembered = SequentialActions(ownerAction, closeAction, 2)
                    t.d0(remembered)
                }
                val sequentialActions = remembered as () -> Any?
                t.q(false)
                val icon: Int? = 2131231718
                val colorValue = composehelpers.ComposeHelpers.tokenColor(ColorToken.sys_primary_default, t)
                val color = androidx.compose.ui.graphics.t_2(colorValue)
                val title = androidx.work.x_2.l(2132017668, "getString(...)")
                val message = androidx.work.x_2.l(2132017678, "getString(...)")
                // No click listener is passed to this button, unlike the secondary button of kind
                // 0.
                val secondaryButton = AlertButton(
                    androidx.work.x_2.l(2132017661, "getString(...)"),
                    app.resources.ResourceColorIdentifier(ColorToken.sys_content_secondary, 1, com.zoho.zcaller.ApplicationClass.instance).getColorForType()!!
                )
                // payload must already be an AlertButton or this cast throws ClassCastException.
                com.bumptech.glide.d_2.a(
                    sequentialActions, 0L, icon, color, 0L, title, 0L, message, 0L,
                    payload as AlertButton, secondaryButton, t, 0, 0, 338
                )
            }
        }
        // Both branches reach this Unit unless the skip check returned early.
        return Unit
    }
}
