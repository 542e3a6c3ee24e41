/*
 * Fills a lazy list with one CharacterItemContent tile per character, and every tile shares the
 * same colors and click callback.
 */
package com.zoho.zcaller.ui.composable

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color

class LazyRowBuilder(
    val items: List<Char>,
    val backgroundColor: Color,
    val onClick: (Char) -> Unit,
    val textColor: Color,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // With no key, items are identified by position. NullContentTypeLambda gives every item a
        // null content type, so all tiles count as one type.
        scope.items(
            count = items.size,
            key = null,
            contentType = ItemContentTypeLambda(NullContentTypeLambda, items),
        ) { index ->
            CharacterItemContent(items, index, backgroundColor, onClick, textColor)
        }
    }
}
