package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter
import contract.ListItemContract
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import model.DataItem
import model.DataSetEntry

/**
 * Same as ListItemBinder: selectItem gets a callback that refreshes the bound list view.
 */
class ListItemRefreshBinder(
    private val holder: ListMenuViewHolder,
    private val currentDataSet: List<DataSetEntry>,
    private val dataItem: DataItem,
) : (ListItemContract, CallerItemData) -> Unit {
    override fun invoke(view: ListItemContract, item: CallerItemData) {
        val delegate = holder.delegate
        val dataSet = currentDataSet
        val key = dataItem.key
        val setSelection = { view.refresh() }
        MenuListAdapter.selectItem(delegate.adapter, item, dataSet) { setSelection() }
    }
}
