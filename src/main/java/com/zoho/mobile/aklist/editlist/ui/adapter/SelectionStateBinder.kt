/*
 * Applies a row's DragState to its ListItemView: each handled state calls applyState with
 * adapter.selectionActive as read at call time, and two states also change dividers or
 * accessibility. EditListAdapter creates one per bind for bindItem.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter

import android.view.View

import state.DragState

internal class SelectionStateBinder(private val holder: EditListViewHolder,
                                    private val adapter: EditListAdapter) :
    Function2<DragState, Int, kotlin.Unit> {
    override fun invoke(viewState: DragState, index: Int) {
        when (viewState) {
            DragState.SELECTED_ACTIVE -> {
                holder.view.applyState(
                    DragState.SELECTED_ACTIVE, adapter.selectionActive,
                    index
                )
                // Hides the dividers onBindViewHolder may have shown, so a selected row draws
                // none.
                holder.view.topDivider.visibility = View.GONE
                holder.view.bottomDivider.visibility = View.GONE
            }
            DragState.UNSELECTED_ACTIVE -> {
                holder.view.applyState(
                    DragState.UNSELECTED_ACTIVE, adapter.selectionActive,
                    index
                )
            }
            DragState.UNSELECTED_INACTIVE -> {
                // Hides the row and its descendants from accessibility services; the adapter sets
                // it back to YES on the next bind.
                holder.view.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                holder.view.applyState(
                    DragState.UNSELECTED_INACTIVE,
                    adapter.selectionActive, index)
            }
            // The selection manager hands only the three states above.
            else -> Unit
        }
    }
}
