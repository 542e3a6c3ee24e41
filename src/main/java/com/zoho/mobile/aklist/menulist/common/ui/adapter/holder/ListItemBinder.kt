/*
 * Turns a tap on a list item into a selection. It passes the holder's adapter, the tapped item and
 * the captured data set to MenuListAdapter.selectItem, with a callback that refreshes the tapped
 * item's view.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter
import contract.ListItemContract
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem as DataItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem as DataSetEntry

class ListItemBinder(
    private val holder: ListMenuViewHolder,
    private val currentDataSet: List<DataSetEntry>,
    private val dataItem: DataItem,
) : (ListItemContract, CallerItemData) -> Unit {
    override fun invoke(view: ListItemContract, item: CallerItemData) {
        val delegate = holder.delegate
        val dataSet = currentDataSet
        val key = dataItem.id
        // The lambda captures this call's view, so the refresh reaches the item view that was
        // actually tapped.
        val setSelection = { view.refresh() }
        MenuListAdapter.selectItem(delegate.adapter, item, dataSet) { setSelection() }
    }
}
