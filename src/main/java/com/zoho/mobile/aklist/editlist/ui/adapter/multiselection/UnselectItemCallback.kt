/*
 * Finishes the view work after SelectionClickListener has removed an item from selectedItems. It
 * announces the removal. When b is true, it may refresh all rows and does nothing else. Otherwise
 * it finds the item's new index in adapter.items, reports the move from oldPosition and keeps the
 * scroll offset. It then refreshes either all rows or, through host.F, the span between the two
 * positions.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.views.ListItemView
import com.zoho.zcaller.R
import app.elements.SingleItem
import kotlin.math.abs

class UnselectItemCallback(
    private val itemView: ListItemView,
    private val item: SingleItem,
    private val state: SelectionManager
) : (Int, SingleItem, Boolean) -> Unit {
    override fun invoke(
        oldPosition: Int,
        unSelectedItem: SingleItem,
        b: Boolean
    ) {
        itemView.announceForAccessibility(this.item.displayName + " " + itemView.context.getString(R.string.unselected))
        val adapter = state.host.u as EditListAdapter
        if(b) {
            // After a removal, a count of 1 or maxSelection - 1 means the selection has just left
            // 2 items or the full set, so all rows are refreshed.
            if(state.selectedItems.size == 1 ||
                state.selectedItems.size == state.maxSelection - 1) {
                EditListAdapter.notifyAfterItemAnimations(
                    adapter = adapter
                )
            }
            return
        }
        // pass over all items without using them
        for (listItem in adapter.items) { }
        val items = adapter.items
        for ((idx, li) in items.withIndex()) {
            if (li is SingleItem && li.id == unSelectedItem.id && oldPosition != idx) {
                val addedItemIdx = oldPosition
                // The top pixel of the view at oldPosition before the move. It is 0 when there is
                // no layout manager or that row is not laid out.
                val topBeforeMove = run {
                    var top = 0
                    adapter.recyclerView.layoutManager?.let {
                        top = it.findViewByPosition(addedItemIdx)?.top ?: 0
                    }
                    top
                }
                adapter.notifyItemMoved(addedItemIdx, idx)
                val layoutManager = adapter.recyclerView.layoutManager
                if(layoutManager is LinearLayoutManager) {
                    // Scrolls so that oldPosition shows at the same top offset it had before the
                    // move.
                    layoutManager.scrollToPositionWithOffset(addedItemIdx, topBeforeMove)
                } else {
                    adapter.recyclerView.scrollToPosition(addedItemIdx)
                }
                if(state.selectedItems.size == 1 ||
                    state.selectedItems.size == state.maxSelection - 1)
                {
                    EditListAdapter.notifyAfterItemAnimations(
                        adapter = adapter
                    )
                } else {
                    // Example: oldPosition 1 and idx 5 give host.F(1, 5); five is the count of
                    // positions 1 through 5 inclusive.
                    state.host.F(addedItemIdx,abs(addedItemIdx - idx) + 1)
                }
                return
            }
        }

        // Reached when the item is not in adapter.items or is still at oldPosition. The same count
        // rule decides whether all rows are refreshed.
        if(state.selectedItems.size == 1
            || state.selectedItems.size == state.maxSelection - 1
        ) {
            EditListAdapter.notifyAfterItemAnimations(
                adapter = adapter
            )
        }
    }
}
