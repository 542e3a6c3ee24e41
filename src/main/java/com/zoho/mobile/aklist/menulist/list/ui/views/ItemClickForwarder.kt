/*
 * Wraps a click callback taking a ListItemContract and the caller's item in a function-type class
 * that passes each call straight through.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import contract.ListItemContract

internal class ItemClickForwarder(private val onItemClicked: (ListItemContract, CallerItemData) -> Unit) :
    (ListItemContract, CallerItemData) -> Unit {
    override fun invoke(view: ListItemContract, item: CallerItemData) {
        onItemClicked.invoke(view, item)
    }
}
