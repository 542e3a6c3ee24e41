/*
 * Finishes the view work after SelectionClickListener has added an item to selectedItems. It
 * announces the selection. With selection active, it calls notifyAfterItemAnimations only when the
 * count reaches 2 or maxSelection. Otherwise it reports the row's move and then, on those same
 * counts, refreshes all rows; on other counts it passes host.F the new position and the span, and
 * may call host.J.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.views.ListItemView
import com.zoho.zcaller.R
import app.elements.SingleItem
import kotlin.math.abs

class SelectItemCallback(
    private val itemView: ListItemView,
    private val item: SingleItem,
    private val state: SelectionManager,
    private val previousSelectedItemsList: List<SingleItem>
) : (Int, Int, Boolean) -> Unit {
    override fun invoke(
        adapterPosition: Int,
        oldPosition: Int,
        isSelectionActive: Boolean
    ) {
            // announce
            itemView.announceForAccessibility(this.item.displayName + " " + itemView.context.getString(R.string.selected))
            if(isSelectionActive) {
                if(state.selectedItems.size == 2 ||
                    state.selectedItems.size == state.maxSelection) {
                    EditListAdapter.notifyAfterItemAnimations(
                        adapter = state.host.u as EditListAdapter
                    )
                }
            } else {
                val adapter = state.host.u as EditListAdapter
                val selectedItemIdx = adapterPosition
                val oldPosition = oldPosition
                // As called from SelectionClickListener, adapterPosition is the item's new index
                // at the end of selectedItems. No move is reported when the row already sits
                // there.
                if (selectedItemIdx != oldPosition) {
                    adapter.notifyItemMoved(oldPosition, selectedItemIdx)
                }
                if(state.selectedItems.size == 2 ||
                    state.selectedItems.size == state.maxSelection)
                {
                    EditListAdapter.notifyAfterItemAnimations(
                        adapter = adapter
                    )
                } else {
                    // Example: oldPosition 7 and selectedItemIdx 2 give host.F(2, 6); six is the
                    // count of positions 2 through 7 inclusive.
                    state.host.F(selectedItemIdx,abs(oldPosition - selectedItemIdx) + 1)
                }
                if(state.selectedItems.size == state.maxSelection) {
                    state.host.J()
                }

                // Applies only to the first selection, when the list was empty before the click,
                // and only while the list is scrolled less than one row height from the top.
                if(previousSelectedItemsList.isEmpty() && state.selectedItems.size == 1) {
                    if(adapter.recyclerView.computeVerticalScrollOffset() < itemView.height) {
                        state.host.J()
                    }
                }
            }
    }
}
