package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLIconDualTextItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLIconDualTextItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.LeadingIconRowView

/**
 * The menu list's holder for IconDualTextItem rows: its item view is the LeadingIconRowView.
 */
class IconDualTextViewHolder(val view: LeadingIconRowView) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the IconDualTextItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): IconDualTextViewHolder {
            val plainModel = uiModel.iconDualTextItemUIModel ?: MLIconDualTextItemUIModel()
            val selectedModel = uiModel.iconDualTextItemSelectedUIModel ?:
                MLIconDualTextItemSelectedUIModel(null, null, null, null)
            return IconDualTextViewHolder(
                LeadingIconRowView(context, plainModel, selectedModel)
            )
        }
    }
}
