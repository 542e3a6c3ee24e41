/*
 * Optional icon styling: size and padding in dp, tint and ImageView scale type.
 */
package app.model

import android.widget.ImageView
import ui.model.AkColor

data class AKLIconUIModel(
    val widthInDp: Float? = null,
    val heightInDp: Float? = null,
    val iconColor: AkColor?,
    val iconPaddingInDp: AKLPaddingInDp? = null,
    val scaleType: ImageView.ScaleType? = null
)
