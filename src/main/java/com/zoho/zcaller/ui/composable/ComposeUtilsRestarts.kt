/*
 * Five function objects each hold the arguments of one ComposeUtils call, and invoke repeats that
 * call from the stored values. Each invoke reads only its first argument, as the composer, and
 * returns Unit. Three of them also carry a default mask, which is passed on unchanged, so
 * parameters left out at the first call stay left out.
 */
package com.zoho.zcaller.ui.composable

import activities.CompatActivity
import androidx.compose.runtime.p_2
import androidx.compose.runtime.u_2
import app.ui.util.ComposeUtils
import calls.model.DeviceContact
import com.zoho.zcaller.ui.BaseComposeActivity

/*
 * The restart lambdas of ComposeUtils' composables: each composes its composable again with the
 * arguments it was called with and bit 0 of changed set, as the recompose scope hands them in.
 */

internal class ContactRowRestart(
    private val activity: CompatActivity,
    private val contact: DeviceContact,
    private val searchQuery: String?,
    private val showInfoIcon: Boolean,
    private val isClickable: Boolean,
    private val onClick: ((Any?) -> Any?)?,
    private val changed: Int,
    private val default: Int
) : (Any?, Any?) -> Any? {
    /**
     * The first argument must be a p_2, or the cast throws ClassCastException; the second argument
     * is not read.
     */
    override fun invoke(composer: Any?, flags: Any?): Any? {
        // changed or 1 sets bit 0 whatever was stored: a stored 6 becomes 7 and a stored 7 stays
        // 7, before u_2.e0 receives it.
        ComposeUtils.ContactCard(activity, contact, searchQuery, showInfoIcon, isClickable, onClick, composer as p_2, u_2.e0(changed or 1), default)
        return Unit
    }
}

internal class DialPadRestart(
    private val containerColor: Long,
    private val contentColor: Long,
    private val onClick: (Any?) -> Any?,
    private val changed: Int,
    private val default: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        ComposeUtils.DialPad(containerColor, contentColor, onClick, composer as p_2, u_2.e0(changed or 1), default)
        return Unit
    }
}

internal class DialPadRowRestart(
    private val keys: List<*>,
    private val onClick: (Any?) -> Any?,
    private val containerColor: Long,
    private val contentColor: Long,
    private val changed: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        // DialPadRow takes no default mask, so only changed is adjusted.
        ComposeUtils.DialPadRow(keys, onClick, containerColor, contentColor, composer as p_2, u_2.e0(changed or 1))
        return Unit
    }
}

internal class EmptyStateRestart(
    private val message: String,
    private val iconRes: Int,
    private val changed: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        // EmptyState takes iconRes before message, the reverse of the constructor's order, so the
        // two fields are swapped here.
        ComposeUtils.EmptyState(iconRes, message, composer as p_2, u_2.e0(changed or 1))
        return Unit
    }
}

internal class ScreenScaffoldRestart(
    private val activity: BaseComposeActivity,
    private val title: String,
    private val content: androidx.compose.runtime.internal.d_2,
    private val onBack: (() -> Any?)?,
    private val onAction: (() -> Any?)?,
    private val changed: Int,
    private val default: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        // onBack and onAction may be null and are passed through as stored.
        ComposeUtils.ScreenScaffold(activity, title, content, onBack, onAction, composer as p_2, u_2.e0(changed or 1), default)
        return Unit
    }
}
