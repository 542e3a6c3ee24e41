/*
 * Immutable holder of a selected item's two text styles, leading icon, trailing switch and
 * background; every field is nullable.
 */
package app.ui.model

import ui.model.BackgroundUIModel
import app.model.IconUiModel
import app.model.TextStyle
import trailing.AkSwitchUIModel

data class MLIconDualTextWithSwitchItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val secondaryTextUIModel: TextStyle?,
    val leadingIconUIModel: IconUiModel?,
    val trailingSwitchUIModel: AkSwitchUIModel?,
    val background: BackgroundUIModel?
)
