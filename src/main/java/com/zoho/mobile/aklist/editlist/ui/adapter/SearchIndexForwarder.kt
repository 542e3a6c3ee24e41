package com.zoho.mobile.aklist.editlist.ui.adapter

/**
 * Passes each index to onSearch unchanged.
 */
internal class SearchIndexForwarder(private val onSearch: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onSearch.invoke(index)
    }
}
