package griditem

import app.model.IconUiModel
import app.model.TextStyle
import ui.model.BackgroundUIModel

/** The selected style of an icon-and-text cell of the menu grid. */
data class GridPreviewUiModel(
    val icon: IconUiModel? = null,
    val textStyle: TextStyle? = null,
    val background: BackgroundUIModel? = null
)
