/*
 * Turns a tap on a grid item into a selection. Invoking it passes the holder's adapter, the tapped
 * item and the captured data set to MenuListAdapter.selectItem. The callback it supplies calls
 * onHeaderClick on the header view it was given.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter
import com.zoho.mobile.aklist.menulist.grid.ui.views.GridHeaderListener
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem as DataItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem as DataSetEntry

class GridItemBinder(
    private val holder: GridMenuViewHolder,
    private val currentDataSet: List<DataSetEntry>,
    private val dataItem: DataItem,
) : (GridHeaderListener, CallerItemData) -> Unit {
    override fun invoke(view: GridHeaderListener, item: CallerItemData) {
        val delegate = holder.delegate
        val dataSet = currentDataSet
        val key = dataItem.id
        // The lambda hands selectItem a no-argument callback that still reaches this particular
        // header view.
        val setSelection = { view.onHeaderClick() }
        MenuListAdapter.selectItem(delegate.adapter, item, dataSet) { setSelection() }
    }
}
