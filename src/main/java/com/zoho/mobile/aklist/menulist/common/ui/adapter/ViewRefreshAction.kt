/*
 * Packages a list item view as a no-argument callback that refreshes that view each time it is
 * invoked.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter

import contract.ListItemContract

class ViewRefreshAction(
    val view: ListItemContract,
) : () -> Unit {
    override fun invoke() {
        view.refresh()
    }
}
