/*
 * Immutable holder of a selected item's two text styles, trailing switch and background; any field
 * may be null.
 */
package app.ui.model

import ui.model.BackgroundUIModel
import app.model.TextStyle
import trailing.AkSwitchUIModel

data class MLDualTextWithSwitchItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val secondaryTextUIModel: TextStyle?,
    val trailingSwitchUIModel: AkSwitchUIModel?,
    val background: BackgroundUIModel?
)
