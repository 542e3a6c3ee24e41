/*
 * Bundles a parent ViewGroup, its ComposeView, the dialog content lambda, the dismiss callback and
 * properties, so that invoking it with a composer replays the call to d_2.j.
 */
package com.zoho.mobile.callerdetails.ui.compose

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.M
import com.bumptech.glide.d_2

private class AlertDialogHost(
    private val parent: ViewGroup,
    private val composeView: ComposeView,
    private val alertContent: (() -> Unit, androidx.compose.runtime.p_2?, Int) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val properties: M,
    private val changedFlags: Int
) : (androidx.compose.runtime.p_2?, Int) -> Unit {

    override operator fun invoke(composer: androidx.compose.runtime.p_2?, changed: Int) {
        // changedFlags is forwarded with 0x1 set; the changed parameter is ignored.
        d_2.j(
            parent, composeView, alertContent,
            onDismissRequest, properties, composer, changedFlags or 0x1
        )
    }
}
