package app.model

import android.graphics.Typeface
import android.text.TextUtils
import ui.model.AkColor

/**
 * The text of a list widget's view, as AkTextView applies it: size in sp (in dp when
 * scaleWithFontSize is false), colour, typeface and its style, lines, padding in dp, gravity and
 * ellipsis. A null field keeps the view's default.
 */
data class TextStyle(
    val textSize: Float? = null,
    val textColor: AkColor? = null,
    val typefaceStyle: Int? = null,
    val maxLines: Int? = null,
    val paddingInDp: AKLPaddingInDp? = null,
    val scaleWithFontSize: Boolean? = null,
    val gravity: Int? = null,
    val ellipsize: TextUtils.TruncateAt? = null,
    val typeface: Typeface? = null,
    val maxCharacter: Int? = null
)
