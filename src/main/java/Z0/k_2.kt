package Z0

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView
import communicator.MLRecyclerViewCommunicator

/**
 * The app's menu-list scroll listener under its shrunk name: hides the soft keyboard once the user
 * starts dragging the list, as the edit list's KeyboardHidingScrollListener does for its list.
 */
class k_2(val communicator: MLRecyclerViewCommunicator, val menuListView: MenuListView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val searchEditTextView = menuListView.searchView.searchEditTextView
            searchEditTextView.clearFocus()
            val systemService = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (systemService is InputMethodManager) {
                systemService.hideSoftInputFromWindow(searchEditTextView.windowToken, 0)
            }
        }
    }
}
