package viewholder

import android.view.View
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem
import com.zoho.mobile.aklist.menulist.common.ui.adapter.ListAdapterBinding

/**
 * The click on a text row of the menu list: the adapter selects the row's item among dataSet, and
 * the row takes its selected look. kind 0 is the row itself, the only kind the adapter makes.
 */
class TextItemClickListener(
    private val binding: ListAdapterBinding,
    private val holder: TextViewHolder,
    private val item: MLTextItem,
    private val dataSet: List<MLItem>,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> binding.adapter.selectItem(item, dataSet) { holder.view.refresh() }
        }
    }
}
