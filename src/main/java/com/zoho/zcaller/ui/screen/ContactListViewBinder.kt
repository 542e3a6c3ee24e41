/*
 * Configures a MenuListView to show the contact items. It builds a recycler, a search and a
 * no-data config and bundles them into one ViewConfig. That ViewConfig goes to
 * MenuListView.configure together with the items, a click handler built from onContactClick, and a
 * SelectionConfig around itemSelection. The search hint, the no-result text and the no-data text
 * come from the application's string resources, and the last two are chosen by viewMode.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.ui.platform.z1_2
import layout.ListLayoutType
import app.search.AKLNoResultConfig
import app.model.SearchViewUiModel
import app.viewconfig.NoDataViewConfig
import app.viewconfig.RecyclerViewConfig
import app.viewconfig.SearchViewConfig
import app.viewconfig.ViewConfig
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.R
import menulist.model.MLPlainItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import menulist.model.SelectionConfig
import ui.model.Icon

class ContactListViewBinder(
    private val items: List<MLItem>,
    private val viewMode: ListLayoutType,
    private val itemSelection: MLPlainItem?,
    private val onContactClick: (Any?) -> Unit
) : (Any?) -> Any {
    override fun invoke(listView: Any?): Any {
        // Any argument that is not a MenuListView throws ClassCastException here.
        val listView = listView as MenuListView
        val config = RecyclerViewConfig()
        val config2 = SearchViewConfig(
            searchHint = ApplicationClass.instance.getString(R.string._search_placeholder),
            noResultConfig = AKLNoResultConfig(
                text = ApplicationClass.instance.getString(
                    when (viewMode) {
                        // This when has no else branch, so a new ListLayoutType value stops it
                        // compiling. It then needs a branch both here and in the no-data when
                        // below.
                        ListLayoutType.VERTICAL_LIST -> R.string.no_result_vertical
                        ListLayoutType.ORG_LIST -> R.string.no_result_org_list
                    }
                )
            ),
            searchViewUIModel = SearchViewUiModel(
                null, null, null, null, null, 16f, 16f, 16f
            )
        )
        val config3 = NoDataViewConfig(
            text = ApplicationClass.instance.getString(
                when (viewMode) {
                    ListLayoutType.VERTICAL_LIST -> R.string.no_data_vertical
                    ListLayoutType.ORG_LIST -> R.string.no_data_org_list
                }
            ),
            icon = Icon(R.drawable.caller_connect_icon)
        )
        val aKListViewConfig = ViewConfig(
            recyclerViewConfig = config,
            searchViewConfig = config2,
            noDataViewConfig = config3
        )

        val clickHandler = z1_2(onContactClick, 15)
        val itemSelectionPredicate = SelectionConfig(itemSelection, true)
        MenuListView.configure(
            listView,
            items,
            aKListViewConfig,
            clickHandler,
            itemSelectionPredicate
        )
        // Unit is returned only because the (Any?) -> Any signature needs a value.
        return Unit
    }
}
