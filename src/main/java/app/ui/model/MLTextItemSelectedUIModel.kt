package app.ui.model

import app.model.TextStyle
import ui.model.BackgroundUIModel

/**
 * Selected-state parts of a single-text item; all nullable.
 */
data class MLTextItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val background: BackgroundUIModel?
)
