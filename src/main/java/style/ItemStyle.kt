package style

import app.model.HorizontalDividerUiModel
import app.model.IconUiModel
import app.model.TextStyle
import ui.model.BackgroundUIModel

/** The rows of the edit list: icons, text, dividers, backgrounds and the selection states' looks. */
data class ItemStyle(
    val checkBoxIcon: IconUiModel? = null,
    val startIcon: IconUiModel? = null,
    val textStyle: TextStyle? = null,
    val reorderIcon: IconUiModel? = null,
    val topDividerUiModel: HorizontalDividerUiModel? = null,
    val bottomDividerUiModel: HorizontalDividerUiModel? = null,
    val highlightBackground: BackgroundUIModel? = null,
    val background: BackgroundUIModel? = null,
    val selectedState: ItemUiState? = null,
    val unselectedState: ItemUiState? = null
)
