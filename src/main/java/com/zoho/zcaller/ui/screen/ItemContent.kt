/*
 * Draws one lazy list row by looking up the entry at the given index and passing it, with the
 * contact click callback, to a rendering call. The index is read from the same list that sized the
 * lazy list.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import calls.model.CallUiState

internal class ItemContent(
    private val items: List<ScreenBase>,
    private val onContactClick: (CallUiState) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((dirty and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Drawing is skipped only when the flags mark both scope and index as unchanged and the
        // composer allows skipping.
        if ((dirty and 147) != 146 || !composer.skipping) {
            val item = items[index]
            composer.startReplaceableGroup(-1611799164)
            android.support.v4.media.session.a_2.l(item, onContactClick, composer, 0)
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
