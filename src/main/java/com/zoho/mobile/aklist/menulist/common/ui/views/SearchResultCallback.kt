/*
 * Wraps a function of Int and forwards each search result index to it unchanged.
 */
package com.zoho.mobile.aklist.menulist.common.ui.views

internal class SearchResultCallback(
    private val onSearchResult: Function1<Int, Unit>
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        onSearchResult.invoke(index)
    }
}
