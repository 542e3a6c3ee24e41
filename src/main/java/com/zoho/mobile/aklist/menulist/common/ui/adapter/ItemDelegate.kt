/*
 * Feeds a list view through the ListDelegate interface: the adapter's items, merged UI models,
 * item decoration, selected-item text, click handling and divider visibility. Each method reads
 * MenuListAdapter state when it is called, so results follow the adapter's current settings, items
 * and selection. A click goes first to MenuListAdapter.selectItem, which gets a ViewRefreshAction
 * for the clicked view. The item then reaches the adapter's listener as a text item.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter

import androidx.compose.animation.core.g_2
import decoration.MLItemDecorationProvider
import defaults.DefaultUIModels2
import defaults.DefaultUIModels
import contract.ListItemContract
import listdelegate.ListDelegate
import merge.UIModelMerger
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as DataItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem as DataSetEntry
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem as MLPlainItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLSelection as SelectionState
import app.ui.listitem.MLUIModel

// Bridges MenuListAdapter state into the list item views.
class ItemDelegate(val adapter: MenuListAdapter) : ListDelegate {

    override fun defaultUIModel() = DefaultUIModels.defaultModel

    // The recycler model's own UI model, if set, is merged over the default one.
    override fun uiModel(): MLUIModel {
        // The adapter's settings model is merged over the default recycler model first, and
        // mlUIModel is then read from that merged result.
        val recyclerModel = UIModelMerger.mergeUiModelWith(
            DefaultUIModels2.recyclerViewUIModel,
            adapter.settings.recyclerViewUIModel
        )
        val defaultUIModel = DefaultUIModels.defaultModel
        val providedModel = recyclerModel.mlUIModel
        return if (providedModel != null) UIModelMerger.mergeModels(defaultUIModel, providedModel) else defaultUIModel
    }

    override fun itemDecorationProvider(): MLItemDecorationProvider = MenuListAdapter.buildUiState(adapter)

    override fun items() = adapter.items

    override fun selectedItemText(): String? {
        val selection = adapter.selection
        val item = when (selection) {
            is SelectionState -> selection.selectedItem
            null              -> null
        }
        // A null selection or a null selectedItem yields null. Any other selected item is cast to
        // a text item before its text is read.
        return (item as MLPlainItem?)?.text
    }

    override fun onItemClick(view: ListItemContract, item: CallerItemData, currentDataSet: List<DataSetEntry>) {
        // Selection comes before the listener call, so the listener is notified after selectItem
        // has run.
        MenuListAdapter.selectItem(adapter, item, currentDataSet, ViewRefreshAction(view))

        val textItem = item.toTextItem()
        adapter.listener.onItemClick(textItem)
    }

    override fun updateDivider(currentDataSet: List<DataSetEntry>, position: Int, view: ListItemContract) {
        // Codes 0, 1 and 3 always show the divider. Code 2 shows it only when a next entry exists
        // and is a single item: position 4 of a 5-entry set hides it. Any other code leaves the
        // view unchanged.
        when (g_2.f(adapter.settings.dividerVisibility)) {
            0, 1, 3 ->
                view.showDivider()
            2 ->
                if (position + 1 < currentDataSet.size && currentDataSet[position + 1] is DataItem)
                    view.showDivider() else view.hideDivider()
            else -> Unit
        }
    }

    override fun attributes(): Map<*, *>? = null
}
