package app.ui.model

import app.model.TextStyle
import ui.model.BackgroundUIModel

/** Selected-state parts of a text row with trailing action buttons; all nullable. */
data class TrailingActionListItemUIModel(
    val textStyle: TextStyle?,
    val background: BackgroundUIModel?
)
