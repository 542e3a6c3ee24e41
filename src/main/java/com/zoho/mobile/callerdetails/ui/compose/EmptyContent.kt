package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.runtime.Composer

/**
 * Draws nothing; it only ends the group early when recomposition may skip.
 */
internal class EmptyContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to draw; only skip when the inputs are unchanged
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
