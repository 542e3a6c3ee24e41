package listitem

import app.model.HorizontalDividerUiModel
import app.model.IconUiModel
import app.model.MarginInDp
import app.model.PaddingInDp
import app.model.TextStyle
import trailing.ActionButtonModel
import ui.model.BackgroundUIModel

/** A menu-list row of a leading icon, two text lines and trailing action buttons: its normal look. */
data class ActionListItemModel(
    val primaryTextStyle: TextStyle? = null,
    val secondaryTextStyle: TextStyle? = null,
    val leadingIconUiModel: IconUiModel? = null,
    val dividerUiModel: HorizontalDividerUiModel? = null,
    val trailingActionButtonModel: ActionButtonModel? = null,
    val background: BackgroundUIModel? = null,
    val margin: MarginInDp? = null,
    val padding: PaddingInDp? = null
)
