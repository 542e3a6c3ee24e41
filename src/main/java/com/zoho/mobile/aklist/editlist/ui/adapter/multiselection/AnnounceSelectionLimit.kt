/*
 * Tells the user an item cannot be unselected. SelectionClickListener runs it when selectedItems
 * holds selectionLimit items or fewer: it passes a fixed numeric id to
 * CallHelper.showToastResource and announces a message formatted with selectionLimit.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import com.zoho.mobile.aklist.editlist.ui.views.ListItemView
import com.zoho.zcaller.R
import com.zoho.zcaller.util.CallHelper

class AnnounceSelectionLimit(
    private val state: SelectionManager,
    private val itemView: ListItemView
) : () -> Unit {
    override fun invoke() {
        CallHelper.showToastResource(2132017309)
        itemView.announceForAccessibility(itemView.context.getString(R.string.dont_remove_more_findme_at_least_2, state.selectionLimit))
    }
}
