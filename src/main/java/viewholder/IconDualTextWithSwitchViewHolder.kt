package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLIconDualTextWithSwitchItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLIconDualTextWithSwitchItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.SwitchListItemView

/**
 * The menu list's holder for IconDualTextWithSwitchItem rows: its item view is the
 * SwitchListItemView.
 */
class IconDualTextWithSwitchViewHolder(val view: SwitchListItemView) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the IconDualTextWithSwitchItem models of uiModel; a model
         * that uiModel leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): IconDualTextWithSwitchViewHolder {
            val plainModel = uiModel.iconDualTextWithSwitchItemUIModel ?:
                MLIconDualTextWithSwitchItemUIModel()
            val selectedModel = uiModel.iconDualTextWithSwitchItemSelectedUIModel ?:
                MLIconDualTextWithSwitchItemSelectedUIModel(null, null, null, null, null)
            return IconDualTextWithSwitchViewHolder(
                SwitchListItemView(context, plainModel, selectedModel)
            )
        }
    }
}
