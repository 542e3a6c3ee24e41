/*
 * Reacts to typing in a search field by filtering a list, in one of two modes chosen by the mode
 * constructor argument. Mode 0 treats the layout as an EditListView and the communicator as a
 * SearchCommunicator: it toggles the clear icon and filters the adapter's display items against a
 * kept snapshot, with selected items first. It then shows the no-result view when nothing matches.
 * Any other mode treats the layout as a MenuListView and the communicator as an
 * MLRecyclerViewCommunicator, adjusts margins when searching starts or stops, and filters groups
 * and text items by title and text. The before-change and on-change callbacks route to empty
 * handlers, so all the work happens in afterTextChanged.
 */
package com.zoho.mobile.aklist.editlist.ui.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.mobile.aklist.editlist.ui.adapter.AnimationCompletionCallback
import com.zoho.mobile.aklist.editlist.ui.adapter.SearchIndexForwarder
import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter as MLAdapter
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView
import com.zoho.mobile.aklist.menulist.common.ui.views.SearchResultCallback as SearchResultCountCallback
import com.zoho.mobile.aklist.menulist.common.ui.views.SearchTextListener
import app.header.SearchCommunicator
import communicator.MLRecyclerViewCommunicator
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem as MLPlainItem

/**
 * Handles search text input and filters the list items.
 * Handles two different modes of search: the edit list and the menu list.
 */
class SearchTextWatcher(
    private val mode: Int,
    private val layout: ConstraintLayout,
    private val communicator: Any
) : TextWatcher {

    /**
     * Called when text changes. Delegates to the appropriate handler based on mode.
     * 
     * @param s The text that has changed
     * @param start The start position of the changed text
     * @param before The length of the previous text
     * @param count The length of the new text
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Both branches end in empty private handlers, so this callback has no effect in either
        // mode.
        when (mode) {
            DEFAULT_MODE -> onTextChangeEvent(start, before, count, s)
            else -> onTextAfterChange(start, before, count, s)
        }
    }

    /**
     * Called before text changes. No action is taken in this implementation.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            DEFAULT_MODE -> onTextBeforeChange(start, count, after, s)
            else -> onTextChangeDone(start, count, after, s)
        }
    }

    /**
     * Called after text changes. Updates the clear button visibility and filters the list.
     */
    override fun afterTextChanged(s: Editable?) {
        // Handle null safely
        when (mode) {
            // Edit-list branch; the casts throw ClassCastException if the layout is not an
            // EditListView or the communicator is not a SearchCommunicator.
            DEFAULT_MODE -> {
                // A null Editable leaves everything unchanged, including the clear icon.
                if (s != null) {
                    // Show or hide clear button based on text presence
                    if (s.toString().isEmpty()) {
                        (layout as EditListView).searchView.clearSearchIconView.visibility =
                            View.GONE
                    } else {
                        (layout as EditListView).searchView.clearSearchIconView.visibility =
                            View.VISIBLE
                    }

                    val editList =
                        layout.customizerListSelectionRecyclerView
                    val query = s.toString()
                    val searchCommunicator = communicator as SearchCommunicator
                    // Define a new callback function which uses the provided search communicator
                    // This callback checks the search result count on integer callback and shows
                    // the no result view if it is zero for a non-empty query, else it hides the search no result view.
                    val resultCountCallback: (Int) -> Unit =
                        { resultCount ->
                            if (resultCount == 0 && s.length > 0) {
                                (layout as EditListView).searchNoResultView.visibility =
                                    View.VISIBLE
                                (layout as EditListView).customizerListSelectionRecyclerView.visibility =
                                    View.INVISIBLE
                            } else {
                                (layout as EditListView).searchNoResultView.visibility = View.GONE
                                (layout as EditListView).customizerListSelectionRecyclerView.visibility =
                                    View.VISIBLE

                            }
                        }
                    // With no adapter yet, only the clear icon changes.
                    val adapter = editList.editListAdapter
                    adapter?.let { listAdapter ->

                        val selectionAwareCallback = SearchResultCallback(resultCountCallback)

                        val editListCallback = SearchIndexForwarder(selectionAwareCallback)
                        val animationCallback = AnimationCompletionCallback(listAdapter)
                        // The adapter is told whether a non-empty search is in progress before its
                        // items are replaced.
                        listAdapter.selectionActive = query.isNotEmpty()
                        // The snapshot is the full list that every query filters. Example: with 10
                        // items, typing "a" finds snapshot 10 <= display 10, so both are rebuilt
                        // from the selection manager and the filter leaves 3. Typing "ab" then
                        // finds 10 > 3, keeps the snapshot, and filters all 10 again, not just the
                        // 3.
                        if (listAdapter.displayItemsSnapshot.size <= listAdapter.displayItems.size) {
                            val mutableList = listAdapter.multiSelectionManager.getAllItemsWithSelected()
                            listAdapter.displayItems = mutableList
                            listAdapter.displayItemsSnapshot = mutableList.toMutableList()
                        }

                        // Filtering reads the snapshot, then reorderSelectedFirst moves selected
                        // items to the front of the result.
                        val filteredItems = listAdapter.multiSelectionManager.filterItemsByQuery(query, listAdapter.displayItemsSnapshot)
                        listAdapter.displayItems = filteredItems.toMutableList()
                        listAdapter.displayItems = listAdapter.multiSelectionManager.reorderSelectedFirst(listAdapter.displayItems)

                        // The animation callback runs first; then the visible count is forwarded
                        // through the wrappers to resultCountCallback. Zero results with non-empty
                        // text show the no-result view and make the list INVISIBLE; otherwise that
                        // view is hidden again.
                        animationCallback.invoke()
                        editListCallback(listAdapter.displayItems.size)

                        // Clearing the query refreshes the adapter and resets the snapshot to the
                        // restored list, so the next search starts from it.
                        if (query.isEmpty()) {
                            listAdapter.refreshItems()
                            listAdapter.displayItemsSnapshot = listAdapter.displayItems.toMutableList()
                        }
                    }
                }
            }

            else -> {
                // Handle null safely
                if (s != null) {
                    // Show or hide clear button based on text presence
                    if (s.toString().isEmpty()) {
                        (layout as MenuListView).searchView.clearSearchIconView.visibility =
                            View.GONE
                    } else {
                        (layout as MenuListView).searchView.clearSearchIconView.visibility =
                            View.VISIBLE
                    }

                    // Menu-list branch, entered for any mode other than 0; it relies on the layout
                    // being a MenuListView and the communicator an MLRecyclerViewCommunicator.
                    val mlList =
                        layout.mlRecyclerView
                    val query = s.toString()
                    val viewConfig = layout.menuListViewConfig
                    val searchViewConfig = viewConfig.searchViewConfig
                    val searchHighlightColor = searchViewConfig.searchHighlighterColor
                    val searchCommunicator = communicator as MLRecyclerViewCommunicator
                    val searchResultCount =
                        SearchTextListener(searchCommunicator, s, layout)
                    val m = searchViewConfig.searchPreference
                    // Margins change only on transitions: the first non-empty query switches to
                    // bottomMarginInDp, clearing the query restores marginInDp, and further
                    // keystrokes while searching leave them alone.
                    if (mlList.filterText.isEmpty() && query.isNotEmpty()) {
                        mlList.filterText = query
                        mlList.setMargins(mlList.config?.bottomMarginInDp)
                    } else if (query.isEmpty() && mlList.filterText.isNotEmpty()) {
                        mlList.filterText = query
                        val defaultMargins = mlList.config?.marginInDp
                        mlList.setMargins(defaultMargins)
                    }
                    // Adapters of any other type get no filtering and no result count.
                    if(mlList.adapter is MLAdapter){
                        val listAdapter = mlList.adapter as MLAdapter
                        val searchResultCallback: kotlin.Function1<Int, kotlin.Unit> = SearchResultCountCallback(searchResultCount)

                        // The search state, query, searchHighlighterColor and search preference
                        // are stored on the adapter before its filtered list is replaced.
                        listAdapter.isSearching = query.isNotEmpty()
                        listAdapter.query = query
                        listAdapter.emptyImage = searchHighlightColor
                        listAdapter.viewMode = m

                        // Perform the filtering on the adapter's items
                        val originalItems = listAdapter.items
                        val filteredItems = mutableListOf<MLItem>()
                        // Group titles are only matched for search preferences 4 and 3
                        val matchesGroupTitle = m == 4 || m == 3

                        // Example: a group "Fruits" with text children "Apple" and "Banana", query
                        // "an", preference 0: the group is kept, expanded, holding only "Banana".
                        // With preference 3 and query "fru", it is kept expanded with no children.
                        // An empty query matches every text item, since contains("") is true.
                        originalItems.forEach { item ->
                            when (item) {
                                is MLGroupItem -> {
                                    if (matchesGroupTitle) {
                                        val titleMatches = item.displayName?.contains(query, ignoreCase = true) == true
                                        if (titleMatches) {
                                            // A matched title adds the group with an empty child
                                            // list and skips checking its children.
                                            filteredItems.add(item.copy(items = ArrayList(), isExpanded = true))
                                            return@forEach
                                        }
                                    }

                                    val children = item.items
                                    val matchingChildren = mutableListOf<CallerItemData>()

                                    // Only MLPlainItem children are tested, case-insensitively;
                                    // other child types never match.
                                    children.forEach { child ->
                                        if (child is MLPlainItem &&
                                            child.text.contains(query, ignoreCase = true)) {
                                            matchingChildren.add(child)
                                        }
                                    }

                                    // A group with no matching children is left out.
                                    if (!matchingChildren.isEmpty()) {
                                        filteredItems.add(item.copy(
                                            items = ArrayList(matchingChildren),
                                            isExpanded = true
                                        ))
                                    }
                                }
                                is CallerItemData -> {
                                    // Single items other than MLPlainItem are dropped; a match is
                                    // added as its toTextItem() form.
                                    if (item is MLPlainItem && item.text.contains(query, ignoreCase = true)) {
                                        filteredItems.add(item.toTextItem())
                                    }
                                }
                            }
                        }

                        // Set the filtered items
                        listAdapter.filteredItems = ArrayList(filteredItems)
                        // The reported count is the number of top-level entries, so a group with
                        // several matching children counts once; in the "Fruits" example it is 1.
                        listAdapter.updateItems()

                        // Trigger the callback
                        searchResultCallback(listAdapter.filteredItems.size)
                    }
                }
            }
        }
    }

    /**
     * The four private handlers are empty, so onTextChanged and beforeTextChanged do nothing in
     * either mode.
     */
    private fun onTextBeforeChange(start: Int, count: Int, after: Int, s: CharSequence?) {
    }



    private fun onTextChangeEvent(start: Int, before: Int, count: Int, s: CharSequence?) {
    }

    private fun onTextAfterChange(start: Int, before: Int, count: Int, s: CharSequence?) {
    }

    private fun onTextChangeDone(start: Int, count: Int, after: Int, s: CharSequence?) {
    }

    companion object {
        /**
         * Only 0 selects the edit-list branch; every other value selects the menu-list branch.
         */
        private const val DEFAULT_MODE = 0
    }
}
