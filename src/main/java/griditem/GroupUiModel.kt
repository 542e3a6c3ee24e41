package griditem

import app.model.IconUiModel
import app.model.TextStyle
import ui.model.BackgroundUIModel

/**
 * An icon-and-text cell of the menu grid: margin is the dp gap between icon and text, gravity
 * applies to horizontal cells.
 */
data class GroupUiModel(
    val iconUIModel: IconUiModel? = null,
    val textStyle: TextStyle? = null,
    val margin: Int? = null,
    val gravity: Int? = null,
    val background: BackgroundUIModel? = null
)
