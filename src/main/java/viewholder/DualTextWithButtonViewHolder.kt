package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLDualTextWithButtonItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLDualTextWithButtonItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.TrailingActionRowView

/**
 * The menu list's holder for DualTextWithButtonItem rows: its item view is the
 * TrailingActionRowView.
 */
class DualTextWithButtonViewHolder(val view: TrailingActionRowView) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the DualTextWithButtonItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): DualTextWithButtonViewHolder {
            val plainModel = uiModel.dualTextWithButtonItemUIModel ?:
                MLDualTextWithButtonItemUIModel()
            val selectedModel = uiModel.dualTextWithButtonItemSelectedUIModel ?:
                MLDualTextWithButtonItemSelectedUIModel(null, null, null, null)
            return DualTextWithButtonViewHolder(
                TrailingActionRowView(context, plainModel, selectedModel)
            )
        }
    }
}
