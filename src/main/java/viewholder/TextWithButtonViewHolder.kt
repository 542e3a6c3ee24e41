package viewholder

import Z0.h0_2
import android.content.Context
import app.ui.listitem.MLTextWithButtonItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLTextWithButtonItemSelectedUIModel
import app.ui.model.TrailingActionListItemUIModel
import com.zoho.mobile.aklist.menulist.list.ui.views.TrailingActionListItemView
import itemmodel.TrailingActionListItemModel

/**
 * The menu list's holder for TextWithButtonItem rows: its item view is the
 * TrailingActionListItemView.
 */
class TextWithButtonViewHolder(val view: TrailingActionListItemView) : h0_2(view) {

    companion object {
        /**
         * Builds the row from the TextWithButtonItem models of uiModel; a model that uiModel
         * leaves null is an empty one, so the row's own defaults apply.
         */
        fun create(context: Context, uiModel: MLUIModel): TextWithButtonViewHolder {
            val plainModel = uiModel.textWithButtonItemUIModel ?: MLTextWithButtonItemUIModel()
            val selectedModel = uiModel.textWithButtonItemSelectedUIModel ?:
                MLTextWithButtonItemSelectedUIModel(null, null, null)
            return TextWithButtonViewHolder(
                TrailingActionListItemView(
                    context,
                    TrailingActionListItemModel(
                        textStyle = plainModel.primaryTextUIModel,
                        dividerModel = plainModel.dividerUIModel,
                        actionButtonModel = plainModel.trailingActionButtonUIModel,
                        background = plainModel.background,
                        margin = plainModel.marginInDp,
                        padding = plainModel.paddingInDp,
                    ),
                    TrailingActionListItemUIModel(
                        selectedModel.primaryTextUIModel,
                        selectedModel.background,
                    )
                )
            )
        }
    }
}
