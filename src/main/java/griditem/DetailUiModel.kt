package griditem

import app.model.TextStyle
import ui.model.BackgroundUIModel

/** A text-only cell of the menu grid. */
data class DetailUiModel(
    val textStyle: TextStyle? = null,
    val background: BackgroundUIModel? = null
)
