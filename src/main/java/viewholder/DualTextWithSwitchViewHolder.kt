package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLDualTextWithSwitchItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLDualTextWithSwitchItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.TrailingSwitchRowView

/**
 * The menu list's holder for DualTextWithSwitchItem rows: its item view is the
 * TrailingSwitchRowView.
 */
class DualTextWithSwitchViewHolder(val view: TrailingSwitchRowView) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the DualTextWithSwitchItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): DualTextWithSwitchViewHolder {
            val plainModel = uiModel.dualTextWithSwitchItemUIModel ?:
                MLDualTextWithSwitchItemUIModel()
            val selectedModel = uiModel.dualTextWithSwitchItemSelectedUIModel ?:
                MLDualTextWithSwitchItemSelectedUIModel(null, null, null, null)
            return DualTextWithSwitchViewHolder(
                TrailingSwitchRowView(context, plainModel, selectedModel)
            )
        }
    }
}
