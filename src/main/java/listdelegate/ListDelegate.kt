package listdelegate

import app.ui.listitem.MLUIModel
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem
import contract.ListItemContract
import decoration.MLItemDecorationProvider

/**
 * What a menu-list row holder reads from the list it belongs to: the UI models, the search
 * decoration, the items and the selection, and where a row's click and divider are decided.
 */
interface ListDelegate {
    fun defaultUIModel(): MLUIModel
    fun uiModel(): MLUIModel
    fun itemDecorationProvider(): MLItemDecorationProvider
    fun items(): List<MLItem>
    fun selectedItemText(): String?
    fun onItemClick(view: ListItemContract, item: MLSingleItem, currentDataSet: List<MLItem>)
    fun updateDivider(currentDataSet: List<MLItem>, position: Int, view: ListItemContract)
    fun attributes(): Map<*, *>?
}
