/*
 * Renders one list row: it tracks whether the scope or index changed and either skips the row or
 * draws the item at that index through the renderer.
 */
package com.zoho.zcaller.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.zoho.zcaller.ui.screen.ScreenBase

class LazyItemContentLambda(private val items: List<Any>, private val renderer: ScreenItemRenderer) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Unless the caller already set the scope bits, the scope is compared through the
        // composer: 4 means changed, 2 means unchanged.
        if (changed and 6 == 0) dirty = dirty or if (composer.changed(scope)) 4 else 2
        // The index uses the next bit slot in the same way: 32 means changed, 16 means unchanged.
        if (changed and 0x30 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
        // Skips only when the masked bits equal 0x92 and the composer is skipping, so the last
        // output stays.
        if (dirty and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Any item that is not a ScreenBase throws a ClassCastException here.
        val item = items[index] as ScreenBase
        composer.startReplaceGroup(1838206183)
        renderer.renderItem(item, composer, 0)
        composer.endReplaceGroup()
    }
}
