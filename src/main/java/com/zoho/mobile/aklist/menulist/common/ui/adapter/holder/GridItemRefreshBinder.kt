/*
 * Routes a tap on a grid item to MenuListAdapter.selectItem, using the holder's adapter and the
 * data set captured at construction. The header view's onHeaderClick is the follow-up callback, so
 * the header reacts once selection has been handled.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter
import com.zoho.mobile.aklist.menulist.grid.ui.views.GridHeaderListener
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem as DataItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem as DataSetEntry

class GridItemRefreshBinder(
    private val holder: GridMenuViewHolder,
    private val currentDataSet: List<DataSetEntry>,
    private val dataItem: DataItem,
) : (GridHeaderListener, CallerItemData) -> Unit {
    override fun invoke(view: GridHeaderListener, item: CallerItemData) {
        val delegate = holder.delegate
        val dataSet = currentDataSet
        val key = dataItem.id
        // The lambda captures the header view from this call, and selectItem needs no argument to
        // trigger it.
        val setSelection = { view.onHeaderClick() }
        MenuListAdapter.selectItem(delegate.adapter, item, dataSet) { setSelection() }
    }
}
