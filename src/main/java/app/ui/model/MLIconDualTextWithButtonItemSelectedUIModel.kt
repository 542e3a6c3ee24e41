/*
 * Immutable holder of a selected item's two text styles, leading icon, trailing action button and
 * background; all fields are nullable.
 */
package app.ui.model

import ui.model.BackgroundUIModel
import app.model.IconUiModel
import app.model.TextStyle
import trailing.ActionButtonModel

data class MLIconDualTextWithButtonItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val secondaryTextUIModel: TextStyle?,
    val leadingIconUIModel: IconUiModel?,
    val trailingActionButtonUIModel: ActionButtonModel?,
    val background: BackgroundUIModel?
)
