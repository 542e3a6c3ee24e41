/*
 * Immutable holder of a selected item's single text style, leading icon, trailing action button
 * and background; all fields nullable.
 */
package app.ui.model

import ui.model.BackgroundUIModel
import app.model.IconUiModel
import app.model.TextStyle
import trailing.ActionButtonModel

data class MLIconTextWithButtonItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val leadingIconUIModel: IconUiModel?,
    val trailingActionButtonUIModel: ActionButtonModel?,
    val background: BackgroundUIModel?
)
