package com.zoho.mobile.aklist.menulist.grid.ui.views

import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData

/** What a grid section does with a clicked cell: the cell's view and its item. */
typealias GridItemClickAdapter = (GridHeaderListener, CallerItemData) -> Unit

/** Hands a clicked grid cell on to its section, with the cell's view (every cell is a GridHeaderListener). */
class GridItemClickForwarder(private val onItemClicked: GridItemClickAdapter) {
    fun onItemClickListener(item: CallerItemData, viewHolder: RecyclerView.ViewHolder) {
        onItemClicked(viewHolder.itemView as GridHeaderListener, item)
    }
}
