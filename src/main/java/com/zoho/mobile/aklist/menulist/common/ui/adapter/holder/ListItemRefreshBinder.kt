/*
 * Routes a tap on a list item to MenuListAdapter.selectItem, using the holder's adapter and the
 * data set captured at construction. The callback it supplies refreshes the tapped view so that
 * the view can redraw after selection.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter
import contract.ListItemContract
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem as DataItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem as DataSetEntry

class ListItemRefreshBinder(
    private val holder: ListMenuViewHolder,
    private val currentDataSet: List<DataSetEntry>,
    private val dataItem: DataItem,
) : (ListItemContract, CallerItemData) -> Unit {
    override fun invoke(view: ListItemContract, item: CallerItemData) {
        val delegate = holder.delegate
        val dataSet = currentDataSet
        val key = dataItem.id
        // The lambda ties the no-argument callback to the view passed into this invocation.
        val setSelection = { view.refresh() }
        MenuListAdapter.selectItem(delegate.adapter, item, dataSet) { setSelection() }
    }
}
