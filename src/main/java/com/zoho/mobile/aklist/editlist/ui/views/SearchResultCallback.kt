package com.zoho.mobile.aklist.editlist.ui.views

/**
 * Forwards a search result to [onSearchResult].
 *
 * @property onSearchResult callback that receives the search result
 */
internal class SearchResultCallback(private val onSearchResult: (Int) -> Unit) : (Int)-> Unit {
    /**
     * The count is passed on unchanged.
     */
    override fun invoke(searchResultCount: Int){
        onSearchResult.invoke(searchResultCount)
    }
}
