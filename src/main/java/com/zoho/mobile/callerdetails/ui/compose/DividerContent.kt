/*
 * Stores a divider's stroke width, colour and flag words, then forwards them to d_2.c with bit 0x1
 * added to changedFlags when invoked.
 */
package com.zoho.mobile.callerdetails.ui.compose

import com.bumptech.glide.d_2

private class DividerContent(
    private val strokeWidth: Float,
    private val color: Long,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (androidx.compose.runtime.p_2?, Int) -> Unit {

    override operator fun invoke(composer: androidx.compose.runtime.p_2?, changed: Int) {
        d_2.c(strokeWidth, color, composer, changedFlags or 0x1, defaultFlags)
    }
}
