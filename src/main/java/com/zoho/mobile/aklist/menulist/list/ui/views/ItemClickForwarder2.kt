/*
 * Function object that passes each (view, item) call straight to the wrapped onItemClicked lambda,
 * usable wherever that function type is expected.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import contract.ListItemContract

class ItemClickForwarder2(
    private val onItemClicked: (ListItemContract, CallerItemData) -> Unit
) : (ListItemContract, CallerItemData) -> Unit {
    override fun invoke(view: ListItemContract, item: CallerItemData) {
        onItemClicked(view, item)
    }
}
