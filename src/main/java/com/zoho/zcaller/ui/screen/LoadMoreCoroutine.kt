/*
 * Triggers onLoadMore once if the shouldLoadMore state reads true.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.State

internal fun loadMoreCoroutine(onLoadMore: () -> Unit, shouldLoadMore: State<Boolean>) {
    if (shouldLoadMore.value) onLoadMore()
}
