/*
 * Immutable holder of a selected item's primary and secondary text styles and background.
 */
package app.ui.model

import ui.model.BackgroundUIModel
import app.model.TextStyle

data class MLDualTextItemSelectedUIModel(
    val primaryTextUIModel: TextStyle?,
    val secondaryTextUIModel: TextStyle?,
    val background: BackgroundUIModel?
)
