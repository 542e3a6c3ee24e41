/*
 * Captures every argument of a dialog body and replays them into d_2.a when invoked with a
 * composer. Those arguments are the close action, background colour, an optional icon with its
 * colours, the title and message with their colours, a required primary AlertButton and an
 * optional secondary one.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.ui.graphics.t_2
import com.bumptech.glide.d_2

private class AlertDialogContent(
    private val closeAction: () -> Unit,
    private val alertDialogBackgroundColor: Long,
    private val iconRes: Int?,
    private val iconBackgroundColor: t_2?,
    private val iconTintColor: Long,
    private val title: String,
    private val titleColor: Long,
    private val message: String,
    private val messageColor: Long,
    private val primaryButton: AlertButton,
    private val secondaryButton: AlertButton?,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : (androidx.compose.runtime.p_2?, Int) -> Unit {

    override operator fun invoke(composer: androidx.compose.runtime.p_2?, changed: Int) {
        // Only the first flag word gets bit 0x1 set. changedFlags1 and defaultFlags pass through
        // unchanged, and invoke's own changed argument is unused.
        d_2.a(
            closeAction, alertDialogBackgroundColor, iconRes, iconBackgroundColor, iconTintColor, title,
            titleColor, message, messageColor, primaryButton, secondaryButton, composer,
            changedFlags or 0x1, changedFlags1, defaultFlags
        )
    }
}
