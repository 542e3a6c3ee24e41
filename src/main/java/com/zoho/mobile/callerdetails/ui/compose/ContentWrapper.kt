/*
 * Composable lambda wrapper that skips its group when Compose reports unchanged inputs, and
 * otherwise renders the wrapped content.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.runtime.Composer

internal class ContentWrapper(private val content: Function2<Composer, Int, Unit>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Passing 0 as the changed mask gives the inner content no change information, so it
        // compares its own inputs.
        content(composer, 0)
    }
}
