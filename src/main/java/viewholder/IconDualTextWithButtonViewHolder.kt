package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLIconDualTextWithButtonItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLIconDualTextWithButtonItemSelectedUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.ActionListItemView
import listitem.ActionListItemModel

/**
 * The menu list's holder for IconDualTextWithButtonItem rows: its item view is the
 * ActionListItemView.
 */
class IconDualTextWithButtonViewHolder internal constructor(
    internal val view: ActionListItemView,
) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the IconDualTextWithButtonItem models of uiModel; a model
         * that uiModel leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): IconDualTextWithButtonViewHolder {
            val plainModel = uiModel.iconDualTextWithButtonItemUIModel ?:
                MLIconDualTextWithButtonItemUIModel()
            val selectedModel = uiModel.iconDualTextWithButtonItemSelectedUIModel ?:
                MLIconDualTextWithButtonItemSelectedUIModel(null, null, null, null, null)
            return IconDualTextWithButtonViewHolder(
                ActionListItemView(
                    context,
                    ActionListItemModel(
                        primaryTextStyle = plainModel.primaryTextUIModel,
                        secondaryTextStyle = plainModel.secondaryTextUIModel,
                        leadingIconUiModel = plainModel.leadingIconUIModel,
                        dividerUiModel = plainModel.dividerUIModel,
                        trailingActionButtonModel = plainModel.trailingActionButtonUIModel,
                        background = plainModel.background,
                        margin = plainModel.marginInDp,
                        padding = plainModel.paddingInDp,
                    ),
                    selectedModel
                )
            )
        }
    }
}
