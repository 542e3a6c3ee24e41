/*
 * Loads the first page of recent calls on the IO dispatcher when the view model is created, and
 * publishes the grouped result as an immutable list through items. Each load runs under a mutex,
 * so overlapping loadHistory calls run one after another. Each load resets the paging state before
 * it fetches. fetchedCount, hasMore and lastHeader record where a following page would continue.
 */
package com.zoho.zcaller.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.support.v4.media.session.a_2
import com.zoho.zcaller.util.ContactLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import util.MathUtils

class RecentHistoryViewModel : ViewModel() {
    val mutableItems = MutableStateFlow<List<Any>?>(null)
    val items = mutableItems.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val isLoading = loadingState.asStateFlow()

    private val pageSize = 50
    val mutex = Mutex()
    var lastHeader: String? = null
    var fetchedCount = 0
    var hasMore = true
    /**
     * Scans from the end, so the header nearest the end of the list is returned. It returns null
     * when the list holds no HeaderItem.
     */
    fun findLastHeader(list: List<Any>): String? {
        for (i in list.indices.reversed()) {
            if (list[i] is HeaderItem) return (list[i] as HeaderItem).date
        }
        return null
    }

    fun loadHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {

                lastHeader = null
                loadingState.value = false

                // FIRST PAGE
                val initialRecents = ContactLookup.getRecentCalls(limit = pageSize, offset = 0)

                fetchedCount = initialRecents.size
                // A full page signals that more rows may exist: 50 rows gives true, and 37 rows
                // gives false.
                hasMore = initialRecents.size == pageSize

                // lastHeader is taken from the list that this call returns, not from the raw call
                // rows.
                val groupedList = a_2.T(null, initialRecents)
                lastHeader = findLastHeader(groupedList)

                mutableItems.value = MathUtils.toImmutable(groupedList)
            }
        }
    }
    /**
     * This block runs after the property initializers above, so the flows and the mutex already
     * exist when the load starts.
     */
    init {
        loadHistory()
    }


}
