/*
 * Immutable holder of a selected item's two text styles, leading icon and background; every field
 * may be null.
 */
package app.ui.model

import ui.model.BackgroundUIModel
import app.model.IconUiModel
import app.model.TextStyle

data class MLIconDualTextItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val secondaryTextUIModel: TextStyle?,
    val leadingIconUIModel: IconUiModel?,
    val background: BackgroundUIModel?
)
