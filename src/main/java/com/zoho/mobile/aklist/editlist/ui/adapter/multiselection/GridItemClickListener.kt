package com.zoho.mobile.aklist.editlist.ui.adapter.multiselection

import android.view.View
import androidx.compose.ui.platform.z1_2
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import app.mlist.holder.CallerActionHolder
import app.mlist.holder.CallerItemHolder
import app.mlist.holder.CallerSectionHolder

/**
 * A menu grid cell's click, merged into SelectionClickListener under types 1, 2 and any other
 * value: they differ only in the holder class target is cast to, and each forwards to N. The grid
 * adapter (GridItemAdapter) sets its own click lambdas, so nothing constructs this class.
 */
class GridItemClickListener(
    val context: Any,
    val target: Any,
    val payload: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            1 -> {
                val selectionManager = context as z1_2
                val singleItemView = target as CallerItemHolder
                val selectedItem = payload as CallerItemData
                selectionManager.N(singleItemView.view, selectedItem)
            }
            2 -> {
                val selectionManager = context as z1_2
                val singleItemView = target as CallerSectionHolder
                val selectedItem = payload as CallerItemData
                selectionManager.N(singleItemView.view, selectedItem)
            }
            else -> {
                val selectionManager = context as z1_2
                val singleItemView = target as CallerActionHolder
                val selectedItem = payload as CallerItemData
                selectionManager.N(singleItemView.view, selectedItem)
            }
        }
    }
}
