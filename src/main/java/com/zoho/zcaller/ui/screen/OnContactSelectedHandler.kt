package com.zoho.zcaller.ui.screen

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import app.api.model.Organisation
import layout.ListLayoutType
import calls.model.AppConstants
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.StateUpdateHandler
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem as MLPlainItem
import selection.selectOrganisation as showOrganisationDetails

class OnContactSelectedHandler(
    private val activity: BaseComposeActivity,
    private val onBack: () -> Unit,
    private val onSelect: (Boolean) -> Unit,
    private val contacts: MutableState<List<Organisation>>,
    private val viewMode: MutableState<ListLayoutType>,
    private val selectedItem: MutableState<Organisation?>,
    private val searchText: MutableState<Organisation?>
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(selectedOrg: Any?): Any {
        val selectedOrg = selectedOrg as CallerItemData
        // first throws NoSuchElementException if no organisation in contacts has the selected
        // item's id.
        val org = contacts.value.first {
            it.id == (selectedOrg as MLPlainItem).id
        }
        // Only when current is DESK (the verticals edition, whose organisations carry app names) and the list is vertical does the screen switch to
        // ORG_LIST in place; every other case selects the organisation (selectOrganisation, which
        // asks first when another one is stored).
        if (AppConstants.current == AppConstants.DESK && viewMode.value == ListLayoutType.VERTICAL_LIST) {
            // Hide the keyboard, using the decor view when no view has focus
            var view = activity.currentFocus
            if (view == null) {
                view = activity.window.decorView
            }
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
            // selectedItem is written before viewMode, so it already holds the chosen organisation
            // when the mode becomes ORG_LIST.
            selectedItem.value = org
            viewMode.value = ListLayoutType.ORG_LIST
        } else {
            showOrganisationDetails(
                org,
                onBack,
                onSelect,
                StateUpdateHandler(viewMode as MutableState<Any?>, 3),
                StateUpdateHandler(searchText as MutableState<Any?>, 4)
            )
        }

        return Unit
    }
}
