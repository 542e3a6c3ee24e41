/*
 * Immutable holder of a selected item's two text styles, trailing action button and background;
 * every field may be null.
 */
package app.ui.model

import ui.model.BackgroundUIModel
import app.model.TextStyle
import trailing.ActionButtonModel

data class MLDualTextWithButtonItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val secondaryTextUIModel: TextStyle?,
    val trailingActionButtonUIModel: ActionButtonModel?,
    val background: BackgroundUIModel?
)
