package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLTextItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLTextItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem
import com.zoho.mobile.aklist.menulist.list.ui.views.PrimaryListItemView
import listdelegate.ListDelegate

/**
 * The menu list's holder for TextItem rows: its item view is the PrimaryListItemView.
 */
class TextViewHolder(val view: PrimaryListItemView) : h0_2(view) {

    /**
     * Binds the row at position of the delegate's items: its text, the search highlight and the
     * selected look, the divider the delegate decides on, and a click that the delegate handles.
     */
    fun bindData(position: Int, delegate: ListDelegate) {
        val dataSet = delegate.items()
        val item = dataSet[position] as MLTextItem
        val selectedId = delegate.selectedItemText()?.let { text ->
            dataSet.firstOrNull { it is MLTextItem && it.text == text }
                ?.let { (it as MLTextItem).id }
        }
        view.bind(item, selectedId, delegate.itemDecorationProvider())
        delegate.updateDivider(dataSet, position, view)
        view.setOnClickListener { delegate.onItemClick(view, item, dataSet) }
    }

    companion object {
        /**
         * Builds the row from the TextItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): TextViewHolder {
            val plainModel = uiModel.textItemUIModel ?: MLTextItemUIModel()
            val selectedModel = uiModel.textItemSelectedUIModel ?:
                MLTextItemSelectedUIModel(null, null)
            return TextViewHolder(
                PrimaryListItemView(context, plainModel, selectedModel)
            )
        }

        /** The static form the menu list adapter calls: holder.bindData(position, delegate). */
        fun bind(holder: TextViewHolder, position: Int, delegate: ListDelegate) {
            holder.bindData(position, delegate)
        }
    }
}
