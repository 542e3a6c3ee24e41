/*
 * RecyclerView that holds an optional listener and reports its item count from the adapter's items
 * list.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import menulist.adapter.MenuListAdapter
import ui.component.ListViewUIModel as ListItemListener

class MLListRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr) {
    var listener: ListItemListener? = null

    internal fun getItemCount(): Int {
        // Returns 0 when the adapter is null or is not a MenuListAdapter.
        return if (adapter is MenuListAdapter) (adapter as MenuListAdapter).items.size else 0
    }
}
