/*
 * Wraps a button's text, colour resource and click listener as a composer-taking function that
 * forwards them to d_2.b.
 */
package com.zoho.mobile.callerdetails.ui.compose

import com.bumptech.glide.d_2

private class AlertButtonContent(
    private val text: String,
    private val colorRes: Int,
    private val clickListener: () -> Unit,
    private val changedFlags: Int
) : (androidx.compose.runtime.p_2?, Int) -> Unit {

    override operator fun invoke(composer: androidx.compose.runtime.p_2?, changed: Int) {
        // The captured changedFlags gets bit 0x1 set before forwarding, and the changed argument
        // passed to invoke is ignored.
        d_2.b(text, colorRes, clickListener, composer, changedFlags or 0x1)
    }
}
