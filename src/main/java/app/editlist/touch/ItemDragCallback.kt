package app.editlist.touch

import Z0.h0_2
import Z0.t_2
import androidx.core.view.G_2
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListViewHolder
import com.zoho.mobile.aklist.editlist.ui.adapter.multiselection.SelectionManager
import state.DragState
import app.elements.SingleItem

/**
 * Lets the selected rows (the block at the top of the list) be dragged up and down within that
 * block, reordering the selection and saving the new order when a drag ends. Clears drag elevation, translation and row drag state when a
 * drag ends, and announces the new position for accessibility when the order changed.
 */
internal class ItemDragCallback(
    val adapter: EditListAdapter
) : t_2() {

    init {
        a = -1
    }

    override fun a(
        recyclerView: RecyclerView,
        viewHolder: h0_2
    ) {
        val selectionManager = adapter.multiSelectionManager
        if (selectionManager is SelectionManager) {
            val isItemHolder = viewHolder is EditListViewHolder
            val communicator = selectionManager.host
            if (isItemHolder) {
                val item = (communicator.u as EditListAdapter).items[viewHolder.c()]
                if (item is SingleItem) {
                    viewHolder.c()
                    // The host hears of the dropped order, as of a click's change.
                    selectionManager.config.onSelectionChange(selectionManager.selectedItems)
                }
            }
            val itemsBeforeDrag = selectionManager.itemsBeforeDrag
            val currentItems = selectionManager.currentItems
            // Announce the new position only when the order of the items changed
            if (itemsBeforeDrag != null) {
                val newList = currentItems.toList()
                // Size is compared first so the index loop never reads past the new list; e.g. ids
                // [1,2,3] before and [2,1,3] now counts as changed.
                val orderChanged = itemsBeforeDrag.size != newList.size ||
                    itemsBeforeDrag.indices.any { itemsBeforeDrag[it].id != newList[it].id }
                if (orderChanged && isItemHolder) {
                    val rowView = (viewHolder as EditListViewHolder).view
                    val context = rowView.context
                    rowView.announceForAccessibility(
                        context.getString(2132017190, rowView.getDisplayTextView().text, viewHolder.c())
                    )
                }
            }
            // Row returns to DRAG_INACTIVE whenever the holder is an item row, even if the order
            // is unchanged.
            if (isItemHolder) {
                (viewHolder as EditListViewHolder).view.applyState(
                    DragState.DRAG_INACTIVE,
                    (communicator.u as EditListAdapter).selectionActive,
                    currentItems.size
                )
            }
        }

        // Restore the elevation saved while dragging and reset the translation
        val itemView = viewHolder.a
        val tag = itemView.getTag(2131362231)
        if (tag is Float) {
            G_2.s(itemView, tag)
        }
        // Tag is cleared so a recycled view cannot restore a stale elevation on its next drag.
        itemView.setTag(2131362231, null)
        // Translation is reset even when there is no selection manager.
        itemView.translationX = 0.0f
        itemView.translationY = 0.0f
    }


    /** Only selected rows move, vertically; nothing is swiped. */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val selectionManager = adapter.multiSelectionManager
        val position = viewHolder.bindingAdapterPosition
        return if (viewHolder is EditListViewHolder && position in selectionManager.selectedItems.indices) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            0
        }
    }

    /** Drags start from the reorder icon or the row's long-click listener, not from the helper. */
    override fun isLongPressDragEnabled(): Boolean = false

    /**
     * Moves a selected item to the position it is dragged over, as long as that position is
     * still inside the selected block.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val selectedItems = adapter.multiSelectionManager.selectedItems
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from !in selectedItems.indices || to !in selectedItems.indices) return false
        selectedItems.add(to, selectedItems.removeAt(from))
        adapter.refreshItems()
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    /**
     * When a drag starts, keeps the selection's order (to tell on release whether it changed) and
     * the row's elevation (restored in clearView), and lifts the row.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            adapter.multiSelectionManager.itemsBeforeDrag = adapter.multiSelectionManager.selectedItems.toList()
            val itemView = viewHolder.itemView
            if (itemView.getTag(2131362231) == null) {
                itemView.setTag(2131362231, itemView.elevation)
                G_2.s(itemView, itemView.elevation + 8f)
            }
        }
    }

}
