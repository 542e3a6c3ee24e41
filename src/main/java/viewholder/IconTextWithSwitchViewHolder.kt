package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLIconTextWithSwitchItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLIconTextWithSwitchItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.MenuListSwitchItemView

/**
 * The menu list's holder for IconTextWithSwitchItem rows: its item view is the
 * MenuListSwitchItemView.
 */
class IconTextWithSwitchViewHolder(val view: MenuListSwitchItemView) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the IconTextWithSwitchItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): IconTextWithSwitchViewHolder {
            val plainModel = uiModel.iconTextWithSwitchItemUIModel ?:
                MLIconTextWithSwitchItemUIModel()
            val selectedModel = uiModel.iconTextWithSwitchItemSelectedUIModel ?:
                MLIconTextWithSwitchItemSelectedUIModel(null, null, null, null)
            return IconTextWithSwitchViewHolder(
                MenuListSwitchItemView(context, plainModel, selectedModel)
            )
        }
    }
}
