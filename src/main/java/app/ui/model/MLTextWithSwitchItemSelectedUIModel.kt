package app.ui.model

import app.model.TextStyle
import trailing.AkSwitchUIModel
import ui.model.BackgroundUIModel

/**
 * Selected-state parts of a single-text item with a trailing switch; all nullable.
 */
data class MLTextWithSwitchItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val trailingSwitchUIModel: AkSwitchUIModel?,
    val background: BackgroundUIModel?
)
