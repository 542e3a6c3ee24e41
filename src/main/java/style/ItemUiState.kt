package style

import app.model.TextStyle
import ui.model.AkColor
import ui.model.BackgroundUIModel

/**
 * How an edit-list row looks in a selection state: the checkbox and start icon tints, the text,
 * the dividers' colour (backgroundColor), the row's background and its alpha.
 */
data class ItemUiState(
    val checkBoxIconColor: AkColor? = null,
    val startIconColor: AkColor? = null,
    val textStyle: TextStyle? = null,
    val backgroundColor: AkColor? = null,
    val background: BackgroundUIModel? = null,
    val alpha: Float? = null
)
