/*
 * Replays a spacer call by keeping the modifier and flag words and forwarding them to d_2.d, with
 * bit 0x1 set on changedFlags.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.ui.r_2
import com.bumptech.glide.d_2

private class SpacerContent(
    private val modifier: r_2,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (androidx.compose.runtime.p_2?, Int) -> Unit {

    override operator fun invoke(composer: androidx.compose.runtime.p_2?, changed: Int) {
        d_2.d(modifier, composer, changedFlags or 0x1, defaultFlags)
    }
}
