/*
 * Handles a row click by adding the row's item to SelectionManager.selectedItems or removing it,
 * within the bounds, and then tells the config if the list changed. For type 0, the untyped
 * constructor arguments are cast to SelectionManager, SingleItem and EditListViewHolder, so wrong
 * arguments fail with ClassCastException at click time. On each click, a state updater restyles
 * the row, the list changes, the adapter may be refreshed, and a callback reports the move and
 * announces it. When a bound blocks the click, a limit helper runs instead. Other type values do
 * nothing.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import android.view.View
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListViewHolder
import app.elements.SingleItem

/**
 * Type 0 toggles a SingleItem in the module selection (SelectionManager sets it on each row). The
 * menu grid's cell clicks that were merged into this class under other types are in
 * GridItemClickListener.
 */
class SelectionClickListener(
    val context: Any,
    val target: Any,
    val payload: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0 -> {
                val selectionManager = context as SelectionManager
                val selectedItem = target as SingleItem
                val editListViewHolder = payload as EditListViewHolder
                val adapter = selectionManager.host.u as EditListAdapter
                val itemAnimator = adapter.recyclerView.itemAnimator
                // clicks are ignored while item animations are running
                if (itemAnimator == null || itemAnimator.isRunning) return
                // Copied before any change, so the check at the end can compare the old contents
                // with the new.
                val previousSelectedItemsList = selectionManager.selectedItems.toList()
                val itemView = editListViewHolder.view
                // True when the item is already selected, so this branch removes it.
                val isItemUnselected = selectionManager.selectedItems.contains(selectedItem)
                if(isItemUnselected) {
                    val selectedStateUpdater = UnselectedStateUpdater(itemView,selectionManager)
                    val callback = UnselectItemCallback(itemView,selectedItem,selectionManager)
                    val announceSelectionLimit = AnnounceSelectionLimit(selectionManager,itemView)
                    // Removal is allowed only while more than selectionLimit items are selected.
                    // With a limit of 2, three selected items can drop to two, but two cannot drop
                    // to one.
                    if (selectionManager.selectedItems.size > selectionManager.selectionLimit) {
                        // Runs before the removal, so applyState still sees a count that includes
                        // this item.
                        selectedStateUpdater.invoke()
                        if(adapter.selectionActive) {
                            val selectedItemsList = selectionManager.selectedItems
                            selectedItemsList.remove(selectedItem)
                            val oldPosition = adapter.items.indexOf(selectedItem)
                            // With selection active the adapter is not refreshed; the callback
                            // only announces the change and may refresh all rows.
                            callback.invoke(oldPosition,selectedItem,true)
                        } else {
                            val selectedItemsList = selectionManager.selectedItems
                            selectedItemsList.remove(selectedItem)
                            // Read before refreshItems, so the callback can compare this index
                            // with where the item sits in adapter.items afterward.
                            val oldPosition = adapter.items.indexOf(selectedItem)
                            adapter.refreshItems()
                            callback.invoke(oldPosition,selectedItem,false)
                        }
                    } else {
                        announceSelectionLimit.invoke()
                    }

                } else {
                    val selectedStateUpdater = SelectedStateUpdater(itemView, selectionManager)
                    val callback = SelectItemCallback(itemView, selectedItem, selectionManager, previousSelectedItemsList)
                    val showToast = ShowSelectionLimitToast(selectionManager, itemView)
                    // Adding is allowed only while fewer than maxSelection items are selected. At
                    // maxSelection, the limit toast runs instead.
                    if (selectionManager.selectedItems.size < selectionManager.maxSelection) {
                        selectedStateUpdater.invoke()
                        if(adapter.selectionActive) {
                            // Read before the add, this size is the index the item takes at the
                            // end of selectedItems.
                            val selectedItemIndex = selectionManager.selectedItems.size
                            val oldPosition = adapter.items.indexOf(selectedItem)
                            val selectedItemsList = selectionManager.selectedItems
                            selectedItemsList.add(selectedItem)
                            callback.invoke(selectedItemIndex,oldPosition,true)
                        } else {
                            val selectedItemIndex = selectionManager.selectedItems.size
                            val oldPosition = adapter.items.indexOf(selectedItem)
                            val selectedItemsList = selectionManager.selectedItems
                            selectedItemsList.add(selectedItem)
                            adapter.refreshItems()
                            callback.invoke(selectedItemIndex,oldPosition,false)
                        }
                    } else {
                        showToast.invoke()
                    }
                }

                // report and save only if the selected item list changed
                if(previousSelectedItemsList.size != selectionManager.selectedItems.size ||
                    (
                            run {
                                // The loop is reached only when the sizes match, so indexing
                                // selectedItems by the old list's indices stays in range. Items
                                // are compared by id, so a reorder of the same length counts as a
                                // change.
                                for ((index, item) in previousSelectedItemsList.withIndex()) {
                                    val currentItem = selectionManager.selectedItems[index]
                                    if (item.id != currentItem.id) return@run true
                                }
                                return@run false
                            }
                            )) {
                    selectionManager.config.onSelectionChange(selectionManager.selectedItems)
                }
            }
        }
    }
}
