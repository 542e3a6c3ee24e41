/*
 * Runs the supplied alert content and gives it a RemoveComposeViewAction as its close callback, so
 * closing detaches composeView from parent.
 */
package com.zoho.mobile.callerdetails.ui.compose

import android.view.ViewGroup
import androidx.compose.runtime.t_2
import androidx.compose.ui.platform.ComposeView

private class AlertDialogWrapperContent(
    private val alertContent: (() -> Unit, androidx.compose.runtime.p_2?, Int) -> Unit,
    private val dirty: Int,
    private val parent: ViewGroup,
    private val composeView: ComposeView
) : (androidx.compose.runtime.p_2?, Int) -> Unit {

    override operator fun invoke(composer: androidx.compose.runtime.p_2?, changed1: Int) {
        // The content is skipped only when changed1 masked by 0xB equals 0x2 and z() then returns
        // true; for example changed1 = 0x3 masks to 0x3, so the content runs without consulting
        // z().
        if (changed1 and 0xB != 0x2 || !(composer as t_2).z()) {
            // dirty shr 3 and 0x70 moves bits 7..9 of dirty into bits 4..6, so dirty = 0x380
            // yields 0x70.
            alertContent.invoke(
                RemoveComposeViewAction(parent, composeView),
                composer, dirty shr 3 and 0x70
            )
        } else {
            (composer as t_2).N()
        }
    }
}
