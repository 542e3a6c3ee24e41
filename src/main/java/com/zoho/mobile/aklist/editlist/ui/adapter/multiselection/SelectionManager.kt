/*
 * Keeps the ordered selection for an editable list and builds lists from it: search results
 * filtered by name, and item lists with the selection moved to the front. Its selection, limits,
 * header data and drag callbacks all come from the EditListData given at construction. The adapter
 * reached through host supplies the full item list and the selectionActive flag. bindItem uses
 * selectedItems and maxSelection to pick each row's drag state, sets its accessibility labels, and
 * attaches click, touch and long-click listeners that receive this manager.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import android.view.View
import androidx.compose.ui.text.platform.h_2
import androidx.core.view.Q_2
import app.accessibility.ContentDescription
import listdata.EditListData
import app.editlist.touch.DragListener
import app.elements.ListItem
import app.elements.SingleItem
import app.header.ListHeaderData
import state.DragState
import com.bumptech.glide.d_2
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListViewHolder
import com.zoho.mobile.aklist.editlist.ui.adapter.SelectionStateBinder

class SelectionManager(
    list: List<ListItem>,
    data: EditListData<SingleItem>,
    val host: h_2
) {
    /**
     * Selected items in selection order; the list-building methods put them first, and bindItem
     * tests rows against it with contains, so items match by equals.
     */
    val selectedItems: ArrayList<SingleItem>
    var pendingItems: List<ListItem>? = null
    /** The selected items as they stood when the current drag began; null before any drag. */
    var itemsBeforeDrag: List<SingleItem>? = null
    /** The selected items in their current order. */
    val currentItems: List<SingleItem>
        get() = selectedItems
    /**
     * Once selectedItems.size reaches this value, unselected rows bind as UNSELECTED_INACTIVE
     * instead of UNSELECTED_ACTIVE.
     */
    val maxSelection: Int
    val config: ListHeaderData
    /**
     * A selected row gets no click label when the selection count equals this value.
     */
    val selectionLimit: Int
    val callbacks: DragListener

    init {
        val initialSelected = data.items
        // Walks both lists without acting on them.
        for (selectedItem in initialSelected) {
            for (item in list) {
            }
        }

        // ArrayList(...) copies data.items, so adding to or removing from selectedItems leaves the
        // source list as it was.
        selectedItems =
            ArrayList(initialSelected)
        maxSelection = data.index.maxSelection
        selectionLimit = data.index.selectionLimit
        config = data.config
        callbacks = data.callbacks
        d_2.o(selectedItems)
    }

    /**
     * Keeps only SingleItem entries whose displayName contains query, ignoring case, in their
     * original order; other item kinds are dropped. Example: query "ap" keeps "Apple" and "Grape"
     * but not "Pear".
     */
    fun filterItemsByQuery(
        query: String,
        allItemsBeforeSearchInitiated: List<ListItem>
    ): ArrayList<ListItem> {
        val filteredList = ArrayList<ListItem>()
        allItemsBeforeSearchInitiated.forEach { item ->
            if (item is SingleItem && item.displayName.contains(query, ignoreCase = true)) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    /**
     * Puts the selected items first, then copy() of each unselected SingleItem in the adapter's
     * order; entries that are not SingleItem are left out.
     */
    fun getItemsWithSelectedFirst(): ArrayList<ListItem> {
        val baseAllItemsList = (host.u as EditListAdapter).items

        val orderedItems = ArrayList<ListItem>()

        orderedItems.addAll(0, selectedItems)

        baseAllItemsList.forEach { item ->
            if (item is SingleItem && !selectedItems.contains(item)) {
                orderedItems.add(item.copy())
            }
        }
        return orderedItems
    }

    /**
     * Moves the selected items found in the given list to its front in selection order and keeps
     * the rest in their order. Example: list [A, B, C, D] with selection [D, B] gives [D, B, A,
     * C]; selected items missing from the list are skipped.
     */
    fun reorderSelectedFirst(modifiedAllItemsList: List<ListItem>): ArrayList<ListItem> {
        val reorderedList = ArrayList(modifiedAllItemsList)
        // A set makes each membership test in the filter a hash lookup instead of a scan of the
        // list.
        val modifiedItemsSet = reorderedList.toSet()

        // Selected items present in the list, in selection order.
        val itemsToMoveToTop = selectedItems.filter { it in modifiedItemsSet }

        // removeAll drops every occurrence of a moved item before that item is added back once at
        // the front.
        reorderedList.removeAll(itemsToMoveToTop.toSet())
        reorderedList.addAll(0, itemsToMoveToTop)

        return reorderedList
    }

    /**
     * Builds the same ordering as getItemsWithSelectedFirst: the selected items, then copies of
     * the unselected SingleItem entries in adapter order.
     */
    fun getAllItemsWithSelected(): ArrayList<ListItem> {
        val baseAllItemsList = (host.u as EditListAdapter).items
        val orderedItems = ArrayList<ListItem>()

        orderedItems.addAll(0, selectedItems)

        baseAllItemsList.forEach { item ->
            if (item is SingleItem && !selectedItems.contains(item)) {
                orderedItems.add(item.copy())
            }
        }
        return orderedItems
    }

    internal fun bindItem(holder: EditListViewHolder, item: SingleItem, listener: SelectionStateBinder) {
        val selectionActive = (host.u as EditListAdapter).selectionActive
        val drawableUtil = holder.view
        // The reorder handle is hidden while selection is active or when fewer than two items are
        // selected, as there is nothing to reorder.
        if (selectionActive || selectedItems.size <= 1) {
            drawableUtil.getReorderIconView().visibility = View.GONE
        }
        val isSelected = selectedItems.contains(item)

        // Example: with maxSelection 5 and 5 items selected, every unselected row binds as
        // UNSELECTED_INACTIVE; with 4 selected they bind as UNSELECTED_ACTIVE.
        if (isSelected) {
            listener(DragState.SELECTED_ACTIVE, selectedItems.size)
        } else if (selectedItems.size < maxSelection) {
            listener(DragState.UNSELECTED_ACTIVE, selectedItems.size)
        } else {
            listener(DragState.UNSELECTED_INACTIVE, selectedItems.size)
        }
        // Accessibility labels for the click and long-click actions.
        val moveHereText = if (drawableUtil.listItemState == DragState.SELECTED_ACTIVE && selectedItems.size != selectionLimit) {
            drawableUtil.context.getString(2132017197)
        } else if (drawableUtil.listItemState == DragState.UNSELECTED_ACTIVE) {
            drawableUtil.context.getString(2132017196)
        } else {
            null
        }
        val longPressText = if (drawableUtil.listItemState == DragState.SELECTED_ACTIVE && !(host.u as EditListAdapter).selectionActive) {
            drawableUtil.context.getString(2132017198)
        } else {
            null
        }

        Q_2.h(drawableUtil, ContentDescription(moveHereText, longPressText))
        // Setting a listener replaces the previous one, so a recycled view takes on this item's
        // click, touch and long-click handlers on each bind.
        drawableUtil.setOnClickListener(SelectionClickListener(this, item, holder, 0))
        drawableUtil.getReorderIconView().setOnTouchListener(DragTouchListener(holder, this))
        drawableUtil.setOnLongClickListener(DragLongClickListener(holder, this))
    }
}
