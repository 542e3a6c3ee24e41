/*
 * Immutable holder of a selected item's single text style, leading icon and background, each
 * nullable.
 */
package app.ui.model

import ui.model.BackgroundUIModel
import app.model.IconUiModel
import app.model.TextStyle

data class MLIconTextItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val leadingIconUIModel: IconUiModel?,
    val background: BackgroundUIModel?
)
