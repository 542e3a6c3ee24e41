package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLDualTextItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLDualTextItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.PrimaryRowView

/**
 * The menu list's holder for DualTextItem rows: its item view is the PrimaryRowView.
 */
class DualTextViewHolder(val view: PrimaryRowView) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the DualTextItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): DualTextViewHolder {
            val plainModel = uiModel.dualTextItemUIModel ?: MLDualTextItemUIModel()
            val selectedModel = uiModel.dualTextItemSelectedUIModel ?:
                MLDualTextItemSelectedUIModel(null, null, null)
            return DualTextViewHolder(
                PrimaryRowView(context, plainModel, selectedModel)
            )
        }
    }
}
