package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLUIModel
import app.ui.model.MLIconTextWithButtonItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.MenuListActionItemView
import itemmodels.MLIconTextWithButtonItemUIModel

/**
 * The menu list's holder for IconTextWithButtonItem rows: its item view is the
 * MenuListActionItemView.
 */
class IconTextWithButtonViewHolder internal constructor(
    internal val view: MenuListActionItemView,
) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the IconTextWithButtonItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): IconTextWithButtonViewHolder {
            val plainModel = uiModel.iconTextWithButtonItemUIModel ?:
                MLIconTextWithButtonItemUIModel()
            val selectedModel = uiModel.iconTextWithButtonItemSelectedUIModel ?:
                MLIconTextWithButtonItemSelectedUIModel(null, null, null, null)
            return IconTextWithButtonViewHolder(
                MenuListActionItemView(context, plainModel, selectedModel)
            )
        }
    }
}
