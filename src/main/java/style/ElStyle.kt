package style

import app.model.HorizontalDividerUiModel
import app.model.IconUiModel
import app.model.TextStyle
import ui.model.BackgroundUIModel

/** The group headers of the edit list: text, expand icon, dividers, background and colours. */
data class ElStyle(
    val textStyle: TextStyle? = null,
    val iconStyle: IconUiModel? = null,
    val topDivider: HorizontalDividerUiModel? = null,
    val bottomDivider: HorizontalDividerUiModel? = null,
    val background: BackgroundUIModel? = null,
    val colors: ItemColors? = null
)
