/*
 * Appends the next page of up to 50 recent calls to the history list, with only one load running
 * at a time under the view model's mutex.
 */
package com.zoho.zcaller.ui.screen

import calls.model.CallUiState
import com.zoho.zcaller.util.ContactLookup
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.sync.withLock
import util.MathUtils

internal suspend fun RecentHistoryViewModel.loadPage() {
    mutex.withLock {
        // Rechecked under the lock, because the caller checked before launching.
        if (loadingState.value || !hasMore) return
        loadingState.value = true
        try {
            val calls = ContactLookup.getRecentCalls(null, 50, fetchedCount)
            if (calls.isNotEmpty()) {
                // Skip calls that are already in the list.
                val existingNumbers = mutableItems.value.orEmpty().mapNotNull { (it as? HistoryItem)?.history?.historyKey() }.toSet()
                val newItems = android.support.v4.media.session.a_2.T(lastHeader, (calls as List<CallUiState>).filter { it.historyKey() !in existingNumbers })
                lastHeader = findLastHeader(newItems) ?: lastHeader
                mutableItems.value = MathUtils.toImmutable((mutableItems.value ?: persistentListOf()) + newItems)
                // Every fetched call is counted, including duplicates that were skipped.
                fetchedCount += calls.size
            }
            // A short page, such as 30 of 50, means no more calls remain.
            hasMore = calls.size == 50
        } finally {
            // Clearing the flag here keeps a failed lookup from blocking later loads.
            loadingState.value = false
        }
    }
}
