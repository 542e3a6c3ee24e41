package app.editlist.touch

import Z0.h0_2
import Z0.t_2
import androidx.core.view.G_2
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListViewHolder
import com.zoho.mobile.aklist.editlist.ui.adapter.multiselection.SelectionManager
import com.zoho.zcaller.ui.CallerDetailsModuleSettingsActivity
import state.DragState
import app.elements.SingleItem

/**
 * Clears drag elevation, translation and row drag state when a drag ends, and announces the new
 * position for accessibility when the order changed.
 */
class ItemDragCallback(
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
            val communicator = selectionManager.multiSelectionModeCommunicator
            if (isItemHolder) {
                val item = (communicator.u as EditListAdapter).items[viewHolder.c()]
                if (item is SingleItem) {
                    viewHolder.c()
                    selectionManager.listener as CallerDetailsModuleSettingsActivity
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
                    val rowView = (viewHolder as EditListViewHolder).rowView
                    val context = rowView.context
                    rowView.announceForAccessibility(
                        context.getString(2132017190, rowView.displayTextView.text, viewHolder.c())
                    )
                }
            }
            // Row returns to DRAG_INACTIVE whenever the holder is an item row, even if the order
            // is unchanged.
            if (isItemHolder) {
                (viewHolder as EditListViewHolder).rowView.updateDragState(
                    DragState.DRAG_INACTIVE,
                    (communicator.u as EditListAdapter).isSelectionMode,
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

}
