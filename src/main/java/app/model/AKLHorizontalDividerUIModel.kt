/*
 * Describes a horizontal divider's color, thickness, side margins and vertical padding, all in dp.
 */
package app.model

import ui.model.AKLColorRes
import ui.model.AkColor

data class AKLHorizontalDividerUIModel(
    val color: AkColor?,
    val sizeInDp: Float? = 0.5f,
    val marginStartInDp: Float? = 0f,
    val marginEndInDp: Float? = 0f,
    val paddingTopInDp: Float? = null,
    val paddingBottomInDp: Float? = null
) {
    /**
     * Takes a color resource as the color; other fields keep their defaults.
     */
    constructor(colorRes: AKLColorRes?) : this(color = colorRes)
}
