package preview

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.LambdaDispatcher
import com.zoho.zcaller.ui.screen.ContactListViewBinder
import layout.ListLayoutType
import menulist.model.MLPlainItem

/**
 * The organisation list of the selection screen (SelectionListContent): a menu list that
 * LambdaDispatcher kind 6 makes, [itemWidth] dp wide, which ContactListViewBinder fills on each
 * recomposition with [groups] in [layoutType], marking [selectedItem]; a tapped item goes to
 * [onItemSelected].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MLPreview(
    itemWidth: Float,
    activity: BaseComposeActivity,
    groups: List<MLItem>,
    layoutType: ListLayoutType,
    selectedItem: MLPlainItem?,
    onItemSelected: (Any?) -> Any
) {
    AndroidView(
        factory = { context -> LambdaDispatcher(activity, 6)(context) as MenuListView },
        modifier = Modifier.width(itemWidth.dp),
        update = { view -> ContactListViewBinder(groups, layoutType, selectedItem) { onItemSelected(it) }(view) }
    )
}
