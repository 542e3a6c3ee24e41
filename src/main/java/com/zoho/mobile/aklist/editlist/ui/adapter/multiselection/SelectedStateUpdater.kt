/*
 * Restyles the clicked row as selected by calling applyState with SELECTED_ACTIVE, the adapter's
 * selectionActive flag and the selected count. SelectionClickListener runs it before the add, so
 * the count does not yet include the new item.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import com.zoho.mobile.aklist.editlist.ui.views.ListItemView
import state.DragState

class SelectedStateUpdater(
    private val itemView: ListItemView,
    private val state: SelectionManager
) : () -> Unit {
    override fun invoke() {
        itemView.applyState(
            state = DragState.SELECTED_ACTIVE,
            selectionActive = (state.host.u as EditListAdapter).selectionActive,
            adapterSize = state.selectedItems.size
        )
    }
}
