/*
 * Starts a row drag on long press, but only when the row's reorder icon is visible, the adapter's
 * selectionActive flag is false and more than one item is selected.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import android.view.View
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListViewHolder

class DragLongClickListener(
    val holder: EditListViewHolder,
    val state: SelectionManager
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val adapter = state.host.u as EditListAdapter
        if(holder.view.getReorderIconView().visibility == View.VISIBLE &&
            !adapter.selectionActive &&
            state.selectedItems.size > 1) {
            val animator = adapter.recyclerView.itemAnimator
            if(animator != null && !animator.isRunning) {
                state.callbacks.startDrag(holder)
            }
            // The press is consumed even when the drag is skipped because the animator is missing
            // or still running. Returning false in the other cases lets normal long-click handling
            // go on.
            return true
        }
        return false
    }
}
