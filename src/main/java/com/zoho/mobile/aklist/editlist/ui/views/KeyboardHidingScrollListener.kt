/*
 * Closes the search field's soft keyboard when the user begins dragging the edit list, reaching
 * the search text field and the context through the EditListView passed in.
 */
package com.zoho.mobile.aklist.editlist.ui.views

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.header.SearchCommunicator

internal class KeyboardHidingScrollListener(
    private val searchCommunicator: SearchCommunicator,
    private val editListView: EditListView
) : RecyclerView.OnScrollListener() {
    // Hides the soft keyboard once the user starts dragging the list
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Focus is cleared first so the field stops being the input target; settling or idle
            // states leave the keyboard alone.
            editListView.searchView.searchEditTextView.clearFocus()
            val searchEditTextView = editListView.searchView.searchEditTextView
            val systemService = editListView.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            // The is check covers both a null service and an unexpected type before the smart
            // cast.
            if (systemService is InputMethodManager) {
                systemService.hideSoftInputFromWindow(searchEditTextView.windowToken, 0)
            }
        }
    }
}
