package itemmodel

import app.model.HorizontalDividerUiModel
import app.model.MarginInDp
import app.model.PaddingInDp
import app.model.TextStyle
import trailing.ActionButtonModel
import ui.model.BackgroundUIModel

/** A menu-list row of one text line and trailing action buttons: its normal look. */
data class TrailingActionListItemModel(
    val textStyle: TextStyle? = null,
    val dividerModel: HorizontalDividerUiModel? = null,
    val actionButtonModel: ActionButtonModel? = null,
    val background: BackgroundUIModel? = null,
    val margin: MarginInDp? = null,
    val padding: PaddingInDp? = null
)
