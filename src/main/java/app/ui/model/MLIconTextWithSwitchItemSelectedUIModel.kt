package app.ui.model

import app.model.IconUiModel
import app.model.TextStyle
import trailing.AkSwitchUIModel
import ui.model.BackgroundUIModel

/**
 * Selected-state parts of an icon text item with a trailing switch; all nullable.
 */
data class MLIconTextWithSwitchItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val leadingIconUIModel: IconUiModel?,
    val trailingSwitchUIModel: AkSwitchUIModel?,
    val background: BackgroundUIModel?
)
