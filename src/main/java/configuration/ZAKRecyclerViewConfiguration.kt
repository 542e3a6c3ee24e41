package configuration

import app.viewconfig.RecyclerViewConfig
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLSelection
import communicator.MLRecyclerViewCommunicator
import ui.model.AkColor

/**
 * What a menu list shows at one moment, as AKRecyclerView reports it: the items on screen (the
 * search results while searching), the selection, the settings, the search text, the highlight
 * colour, the view mode and the screen behind the list.
 */
data class ZAKRecyclerViewConfiguration(
    val items: List<MLItem>,
    val selection: MLSelection?,
    val settings: RecyclerViewConfig,
    val searchText: String,
    val highlightColor: AkColor,
    val viewMode: Int,
    val communicator: MLRecyclerViewCommunicator,
)
