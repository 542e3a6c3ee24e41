package app.ui.listitem

import app.model.HorizontalDividerUiModel
import app.model.MarginInDp
import app.model.PaddingInDp
import app.model.TextStyle
import ui.model.BackgroundUIModel

/** A two-line menu-list row: its parts' models, all nullable. */
data class MLDualTextItemUIModel(
    val primaryTextUIModel: TextStyle? = null,
    val secondaryTextUIModel: TextStyle? = null,
    val dividerUIModel: HorizontalDividerUiModel? = null,
    val paddingInDp: PaddingInDp? = null,
    val marginInDp: MarginInDp? = null,
    val background: BackgroundUIModel? = null
)
