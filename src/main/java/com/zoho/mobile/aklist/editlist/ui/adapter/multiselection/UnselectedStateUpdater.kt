/*
 * Restyles the clicked row as unselected by calling applyState with UNSELECTED_ACTIVE, the
 * adapter's selectionActive flag and the selected count. SelectionClickListener runs it before the
 * removal, so the count still includes the item.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.views.ListItemView
import state.DragState

class UnselectedStateUpdater(
    private val itemView: ListItemView,
    private val state: SelectionManager
) : () -> Unit {
    override fun invoke() {
        itemView.applyState(
            state = DragState.UNSELECTED_ACTIVE,
            selectionActive = (state.host.u as EditListAdapter).selectionActive,
            adapterSize = state.selectedItems.size
        )
    }
}
