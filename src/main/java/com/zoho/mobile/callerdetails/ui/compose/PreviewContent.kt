/*
 * Invokes d_2.e with the given composer and the captured changedFlags with bit 0x1 set; changed is
 * ignored.
 */
package com.zoho.mobile.callerdetails.ui.compose

import com.bumptech.glide.d_2

internal class PreviewContent(private val changedFlags: Int) :
    (androidx.compose.runtime.p_2?, Int) -> Unit {
    override operator fun invoke(composer: androidx.compose.runtime.p_2?, changed: Int) {
        d_2.e(composer, changedFlags or 0x1)
    }
}
