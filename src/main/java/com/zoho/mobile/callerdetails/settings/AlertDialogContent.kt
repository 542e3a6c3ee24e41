/*
 * Builds the body of a dialog: a column holding an image, a title text and a row with two buttons,
 * labelled from the fragment's ui_label_not_now and ui_label_enable strings. AlertDialogWrapper
 * creates it on each of its own calls and passes in the close callback it received. Each button's
 * callback is kept in the composer's slots and rebuilt only when the wrapped lambdas change, so
 * recompositions reuse the same function objects.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.material.K2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.h1
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.util.PermissionUtils

/**
 * Both buttons wrap closeAction: Not now runs it through CancelOnceCloseAction, and Enable runs it
 * after onPositiveButtonClick through PositiveCloseAction.
 */
internal class AlertDialogContent(
    private val imageResource: Int,
    private val title: String,
    private val fragment: BaseCallerIdSettingsFragment,
    private val closeAction: () -> Unit,
    private val dirty: Int,
    private val onPositiveButtonClick: () -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * When int masked with 0xb equals 2 and z() returns true, only N() runs and nothing below is
     * emitted; any other int, or z() returning false, emits the whole tree.
     */
    override fun invoke(
        composer: Composer,
        int: Int,
    ) {
        if ((int and 0xb) == 2) {
            val composerImpl = composer as t_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        val columnFill = androidx.compose.foundation.layout.r0.c
        val verticalArrangement = androidx.compose.foundation.layout.h_2.e
        val horizontalAlignment = androidx.compose.ui.b_2.F
        val columnPolicy =
            androidx.compose.foundation.layout.x_2.a(verticalArrangement, horizontalAlignment, composer, 54)
        // All members used below exist only on t_2, so a Composer of any other class makes this
        // cast throw ClassCastException.
        val composerImpl = composer as t_2
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnModifier = androidx.compose.ui.a_2.d(composer, columnFill)
        val nodeConstructor = androidx.compose.ui.node.p_2.b
        // Emit the column layout node
        val isUiApplier = composerImpl.a is h1
        // If the composer's a field is not an h1, u_2.N() runs and a NullPointerException is
        // thrown before any node setup.
        if (!isUiApplier) {
            androidx.compose.runtime.u_2.N()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.g0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.p_2.e
        androidx.compose.runtime.u_2.Y(setMeasurePolicy, composer, columnPolicy)
        val setLocals = androidx.compose.ui.node.p_2.d
        androidx.compose.runtime.u_2.Y(setLocals, composer, columnLocals)
        val setKeyHash = androidx.compose.ui.node.p_2.f
        // The key hash is passed to n only when O is set or the value read by I() differs from the
        // hash captured above, so an unchanged hash is not written again.
        if (composerImpl.O || composerImpl.I() != columnKeyHash) {
            E5.a_2.n(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.p_2.c
        androidx.compose.runtime.u_2.Y(setModifier, composer, columnModifier)

        val painter = L6.a_2.T(composer, imageResource)
        val contentScale = androidx.compose.ui.layout.l_2.a
        androidx.compose.foundation.q.c(
            painter,
            null,
            androidx.compose.foundation.layout.r0.b(Modifier, 160f),
            null,
            contentScale,
            0.0f,
            null,
            composer,
            25016,
            104,
        )
        // The title color is read from the text_color theme attribute, so it follows the active
        // theme rather than a fixed value.
        val textColor = PermissionUtils.getThemeColor(composer, R.attr.text_color)
        K2_2.b(
            title,
            androidx.compose.foundation.layout.b_2.l(Modifier, 16f),
            textColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            48,
            0,
            131064,
        )

        // Emit the button row layout node
        val rowFill = androidx.compose.foundation.layout.r0.a
        val rowPolicy =
            androidx.compose.foundation.layout.m0_2.a(
                androidx.compose.foundation.layout.h_2.b,
                androidx.compose.ui.b_2.C,
                composer,
                6,
            )
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.m()
        val rowModifier = androidx.compose.ui.a_2.d(composer, rowFill)
        // Reuses the h1 check made for the column, since the composer's applier is the same object
        // for both nodes.
        if (!isUiApplier) {
            androidx.compose.runtime.u_2.N()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.g0()
        }
        androidx.compose.runtime.u_2.Y(setMeasurePolicy, composer, rowPolicy)
        androidx.compose.runtime.u_2.Y(setLocals, composer, rowLocals)
        if (composerImpl.O || composerImpl.I() != rowKeyHash) {
            E5.a_2.n(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        androidx.compose.runtime.u_2.Y(setModifier, composer, rowModifier)

        // Fragment.getString needs an attached context, so this body must only run while the
        // fragment is attached.
        val notNowText = fragment.getString(R.string.ui_label_not_now)
        val closeChanged = composerImpl.f(closeAction)
        var cancelAction: Any? = composerImpl.I()
        val empty = androidx.compose.runtime.o_2.a
        // A new CancelOnceCloseAction is built and stored with d0 only when f(closeAction) is true
        // or the slot holds the o_2.a marker; otherwise the stored object is reused.
        if (closeChanged || cancelAction == empty) {
            cancelAction = CancelOnceCloseAction(closeAction)
            composerImpl.d0(cancelAction)
        }
        // The cast assumes the slot value is the function stored by d0 on an earlier pass.
        @Suppress("UNCHECKED_CAST")
        BaseCallerIdSettingsFragment.DrawActionButton(
            fragment,
            notNowText,
            cancelAction as () -> Unit,
            composer,
            512,
        )
        val enableText = fragment.getString(R.string.ui_label_enable)
        // Using or rather than || makes both f calls run on every pass, so the positive action is
        // rebuilt if either lambda changed.
        val actionsChanged = composerImpl.f(onPositiveButtonClick) or composerImpl.f(closeAction)
        var positiveAction: Any? = composerImpl.I()
        if (actionsChanged || positiveAction == empty) {
            positiveAction = PositiveCloseAction(onPositiveButtonClick, closeAction)
            composerImpl.d0(positiveAction)
        }
        @Suppress("UNCHECKED_CAST")
        BaseCallerIdSettingsFragment.DrawActionButton(
            fragment,
            enableText,
            positiveAction as () -> Unit,
            composer,
            512,
        )
        composerImpl.q(true)
        composerImpl.q(true)
    }
}
