/*
 * Detaches the captured ComposeView from its parent ViewGroup when invoked;
 * AlertDialogWrapperContent passes it to the alert content as its close callback.
 */
package com.zoho.mobile.callerdetails.ui.compose

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class RemoveComposeViewAction(
    private val parent: ViewGroup,
    private val composeView: ComposeView
) : () -> Unit {
    override operator fun invoke() {
        parent.removeView(composeView)
    }
}
