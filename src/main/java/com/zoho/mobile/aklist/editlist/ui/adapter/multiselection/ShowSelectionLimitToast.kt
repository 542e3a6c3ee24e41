/*
 * Tells the user the selection is full. It shows a short toast formatted with maxSelection and
 * announces a second message, from a different string resource with the same number, for
 * accessibility services.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import android.widget.Toast
import com.zoho.mobile.aklist.editlist.ui.views.ListItemView
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.R

class ShowSelectionLimitToast(
    private val state: SelectionManager,
    private val itemView: ListItemView
) : () -> Unit {
    override fun invoke() {
        val msg = itemView.context.getString(R.string.reorder_selection_limit,state.maxSelection)
        val act = PermissionUtils.activityReference?.get()
        // the live activity if there is one, else the application context
        val context = if(act != null)
            Pair(act, true)
        else
            Pair(PermissionUtils.context, false)
        Toast.makeText(context.first, msg, Toast.LENGTH_SHORT).show()
        itemView.announceForAccessibility(itemView.context.getString(R.string.dont_select_more_than_n,state.maxSelection))
    }
}
