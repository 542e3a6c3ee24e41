package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLUIModel
import app.ui.model.MLIconTextItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.MenuListItemView
import itemmodels.MLIconTextItemUIModel

/**
 * The menu list's holder for IconTextItem rows: its item view is the MenuListItemView.
 */
class IconTextViewHolder internal constructor(internal val view: MenuListItemView) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the IconTextItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): IconTextViewHolder {
            val plainModel = uiModel.iconTextItemUIModel ?: MLIconTextItemUIModel()
            val selectedModel = uiModel.iconTextItemSelectedUIModel ?:
                MLIconTextItemSelectedUIModel(null, null, null)
            return IconTextViewHolder(
                MenuListItemView(context, plainModel, selectedModel)
            )
        }
    }
}
