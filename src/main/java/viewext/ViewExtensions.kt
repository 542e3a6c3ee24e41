package viewext

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import app.color.resolveAklColor
import ui.model.BackgroundUIModel
import ui.model.BorderStyle
import ui.model.Icon
import util.MathUtils

/**
 * Sets a list widget's background on the view: a [BorderStyle] becomes a filled shape with its
 * corner radii (top-left, top-right, bottom-right, bottom-left from the RoundedSize's left, top,
 * right and bottom, already in px) and its stroke.
 */
fun applyBackground(view: View, background: BackgroundUIModel) {
    if (background !is BorderStyle) return
    val context = view.context
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    background.backgroundColor?.let { drawable.setColor(context.resolveAklColor(it)) }
    background.cornerRadius?.let {
        drawable.cornerRadii = floatArrayOf(
            it.paddingLeft, it.paddingLeft, it.paddingTop, it.paddingTop,
            it.paddingRight, it.paddingRight, it.paddingBottom, it.paddingBottom
        )
    }
    background.stroke?.let {
        drawable.setStroke(MathUtils.dpToPx(it.widthInDp).toInt(), context.resolveAklColor(it.color))
    }
    view.background = drawable
}

@JvmName("applyBackgroundTo")
fun View.applyBackground(background: BackgroundUIModel) = applyBackground(this, background)

/** Shows the icon's drawable in the view; a null icon clears it. */
fun applyIcon(view: ImageView, icon: Icon?) {
    if (icon != null) view.setImageResource(icon.drawableRes) else view.setImageDrawable(null)
}
