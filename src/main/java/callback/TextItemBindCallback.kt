package callback

import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem
import com.zoho.mobile.aklist.menulist.list.ui.views.DividerVisibility
import contract.ListItemContract
import decoration.MLItemDecorationProvider
import defaults.DefaultUIModels
import listdelegate.ListDelegate
import menulist.adapter.MenuListAdapter
import merge.UIModelMerger
import app.ui.listitem.MLUIModel

/**
 * What a section's text row binds from: the section adapter's rows, models, decoration, click
 * forwarder and the menu list's communicator. selected is the flag the adapter passes with it (false for every row).
 */
class TextItemBindCallback(val adapter: MenuListAdapter, val selected: Boolean) : ListDelegate {

    override fun defaultUIModel(): MLUIModel = DefaultUIModels.defaultModel

    // The section's own model, when given, is merged over the defaults, as its holders are built.
    override fun uiModel(): MLUIModel =
        adapter.uiModel?.let { UIModelMerger.merge(DefaultUIModels.defaultModel, it) } ?: DefaultUIModels.defaultModel

    override fun itemDecorationProvider(): MLItemDecorationProvider = adapter.listener

    override fun items(): List<MLItem> = adapter.items

    override fun selectedItemText(): String? = null

    // As the list's own rows do (ItemDelegate): the forwarder selects the row, then the menu
    // list's communicator gets the row's text item.
    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(view: ListItemContract, item: MLSingleItem, currentDataSet: List<MLItem>) {
        (adapter.actions as (ListItemContract, MLSingleItem) -> Unit).invoke(view, item)
        adapter.communicator.onItemClick(item.toTextItem())
    }

    // As the section list does: a divider under every row, or with PARTIAL only between two rows.
    override fun updateDivider(currentDataSet: List<MLItem>, position: Int, view: ListItemContract) {
        when (adapter.dividerVisibility) {
            DividerVisibility.PARTIAL ->
                if (position + 1 < currentDataSet.size && currentDataSet[position + 1] is MLSingleItem)
                    view.showDivider() else view.hideDivider()
            else -> view.showDivider()
        }
    }

    override fun attributes(): Map<*, *>? = adapter.extras
}
