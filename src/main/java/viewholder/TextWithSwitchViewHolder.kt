package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLTextWithSwitchItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLTextWithSwitchItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.TrailingSwitchListItemView

/**
 * The menu list's holder for TextWithSwitchItem rows: its item view is the
 * TrailingSwitchListItemView.
 */
class TextWithSwitchViewHolder(val view: TrailingSwitchListItemView) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the TextWithSwitchItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): TextWithSwitchViewHolder {
            val plainModel = uiModel.textWithSwitchItemUIModel ?: MLTextWithSwitchItemUIModel()
            val selectedModel = uiModel.textWithSwitchItemSelectedUIModel ?:
                MLTextWithSwitchItemSelectedUIModel(null, null, null)
            return TextWithSwitchViewHolder(
                TrailingSwitchListItemView(context, plainModel, selectedModel)
            )
        }
    }
}
