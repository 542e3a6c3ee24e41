/*
 * Starts a page load on the IO dispatcher unless one is running or none remain.
 */
package com.zoho.zcaller.ui.screen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun RecentHistoryViewModel.loadNextPage() {
    if (loadingState.value || !hasMore) return
    viewModelScope.launch(Dispatchers.IO) { loadPage() }
}
