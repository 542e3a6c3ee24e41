package griditem

import app.model.IconUiModel
import ui.model.BackgroundUIModel

/** An icon-only cell of the menu grid. */
data class IconOnlyItemUIModel(
    val icon: IconUiModel? = null,
    val background: BackgroundUIModel? = null
)
