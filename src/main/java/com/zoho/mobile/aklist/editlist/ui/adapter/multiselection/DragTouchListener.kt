/*
 * Starts a row drag on ACTION_DOWN when selectionActive is false, more than one item is selected
 * and the item animator is present and idle. Unlike DragLongClickListener, it does not check the
 * reorder icon.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import android.view.MotionEvent
import android.view.View
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListViewHolder

class DragTouchListener(
    val holder: EditListViewHolder,
    val state: SelectionManager
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val adapter = state.host.u as EditListAdapter
            if (!adapter.selectionActive && state.selectedItems.size > 1) {
                val animator = adapter.recyclerView.itemAnimator

                if (animator != null && !animator.isRunning) {
                    state.callbacks.startDrag(holder)
                }
            }
        }

        // Every event, even a null one, is reported as consumed, so the view gets none of its own
        // touch handling.
        return true
    }
}
