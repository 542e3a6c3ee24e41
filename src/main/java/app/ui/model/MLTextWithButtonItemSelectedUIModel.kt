package app.ui.model

import app.model.TextStyle
import trailing.ActionButtonModel
import ui.model.BackgroundUIModel

/**
 * Selected-state parts of a single-text item with a trailing button; all nullable.
 */
data class MLTextWithButtonItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val trailingActionButtonUIModel: ActionButtonModel?,
    val background: BackgroundUIModel?
)
