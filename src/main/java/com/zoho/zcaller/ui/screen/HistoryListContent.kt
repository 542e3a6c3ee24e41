/*
 * Fills a lazy list with one row per history entry, giving each row a key and content type from
 * functions applied to its entry. Each row is drawn by ItemContent, and a loading footer is
 * appended after the entries when asked.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import calls.model.CallUiState
import app.network.FunctionDispatch as ListLambda

internal class HistoryListContent(
    private val items: List<ScreenBase>,
    private val showLoadingFooter: Boolean,
    private val onContactClick: (CallUiState) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Separate functions supply each entry's key and its content type.
        val key = ListLambda(10)
        val contentType = ListLambda(11)
        scope.items(
            items.size,
            ItemKeyProvider(key, items),
            ContentTypeProvider(contentType, items),
            composableLambdaInstance(-632812321, true, ItemContent(items, onContactClick)) as @Composable LazyItemScope.(Int) -> Unit
        )

        // The footer uses a fixed key, so the list treats it as the same item on every pass.
        if (showLoadingFooter) {
            scope.item(key = "loading_footer", content = ComposableHolder.content as @Composable LazyItemScope.() -> Unit)
        }
    }
}
