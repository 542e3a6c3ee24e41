/*
 * Receives a search result count and swaps in the no-result view only when nothing matched and the
 * search text is non-empty; otherwise it restores the list. The list is made INVISIBLE rather than
 * GONE, so it keeps its constrained space.
 */
package com.zoho.mobile.aklist.menulist.common.ui.views

import android.text.Editable
import android.view.View
import communicator.MLRecyclerViewCommunicator

internal class SearchTextListener(
    private val communicator: MLRecyclerViewCommunicator,
    private val text: Editable,
    private val menuListView: MenuListView
) : (Int) -> Unit {
    override fun invoke(resultCount: Int) {
        if(resultCount==0 && text?.isNotEmpty() == true) {
            menuListView.searchNoResultView.visibility = View.VISIBLE
            menuListView.mlRecyclerView.visibility = View.INVISIBLE

        } else {
            menuListView.searchNoResultView.visibility = View.GONE
            menuListView.mlRecyclerView.visibility = View.VISIBLE
        }
    }
}
