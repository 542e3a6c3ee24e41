/*
 * Configures a grid's background, margin, padding and item style, a fixed item width and minimum
 * gap in dp, whether edges get spacing horizontally and vertically, and row spacing; all nullable.
 */
package lansator.ui.model

import app.model.MarginInDp
import app.model.PaddingInDp
import ui.model.BackgroundUIModel

data class LansaTorViewUIModel(
    val background: BackgroundUIModel?,
    val marginInDp: MarginInDp?,
    val paddingInDp: PaddingInDp?,
    val gridItemViewHolderUIModel: LansaTorItemViewHolderUIModel?,
    val fixedGridItemWidthInDp: Int?,
    val minimumPaddingBetweenItemsInDp: Int?,
    val includeSpaceInHorizontalEdges: Boolean?,
    val includeSpaceInVerticalEdges: Boolean?,
    val customSpacingBetweenRowsInDp: Float?
)
