/*
 * Sets up an image view for an icon from an IconUiModel: its size, padding, tint and scale type.
 * The init block uses the given id or a generated one, then runs setView. setPropertiesFromUIModel
 * runs setView again with another model, and setIconColor can be called on its own to change only
 * the tint. The iconUIModel field keeps the model given at construction.
 */
package app.text

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.color.resolveAklColor
import app.model.IconUiModel
import ui.model.AkColor
import app.units.dpToPx

class IconView(
    context: Context,
    akIconUIModel: IconUiModel,
    id: Int? = null,
    private val parent: ViewLayoutType,
) : AppCompatImageView(context, null, 0) {

    /** The parent as the callers hold it: its position in [ViewLayoutType], counted from 1. */
    constructor(context: Context, akIconUIModel: IconUiModel, id: Int?, parent: Int) :
        this(context, akIconUIModel, id, ViewLayoutType.entries[parent - 1])

    internal val iconUIModel: IconUiModel

    init {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        iconUIModel = akIconUIModel
        if (id != null) {
            this.id = id
        } else {
            this.id = View.generateViewId()
        }

        setView(iconUIModel)
    }

    /**
     * Width and height include the padding on their axis, so the icon keeps its own size inside
     * the padding; e.g. if dpToPx gives 48px for widthInDp and 8px for each side, width is 64px.
     */
    private fun setView(uiModel: IconUiModel) {
        val padding = uiModel.iconPaddingInDp

        val topPadding = padding?.top?.let { dp -> dpToPx(dp.toFloat()).toInt() }
        val bottomPadding = padding?.bottom?.let { dp -> dpToPx(dp.toFloat()).toInt() }
        val startPadding = padding?.left?.let { dp -> dpToPx(dp.toFloat()).toInt() }
        val endPadding = padding?.right?.let { dp -> dpToPx(dp.toFloat()).toInt() }

        val width = uiModel.widthInDp?.let { width ->
            dpToPx(width.toFloat()).toInt() + (startPadding?:0) + (endPadding?:0)
        }
        val height = uiModel.heightInDp?.let { height ->
            dpToPx(height.toFloat()).toInt() + (topPadding?:0) + (bottomPadding?:0)
        }
        // The parent type picks the LayoutParams class the container expects; a missing size
        // becomes WRAP_CONTENT, and FrameLayout params also center the icon.
        if (layoutParams == null) {
            val layoutParams = when (parent) {
                ViewLayoutType.ConstraintLayoutType -> {
                    ConstraintLayout.LayoutParams(
                        width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                        height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                ViewLayoutType.LinearLayoutType -> {
                    LinearLayout.LayoutParams(
                        width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                        height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                ViewLayoutType.FrameLayoutType -> {
                    FrameLayout.LayoutParams(
                        width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                        height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                    )
                }
            }
            this.layoutParams = layoutParams
        } else {
            // On later calls only the sizes that are given change, so a null size keeps the
            // current value rather than going back to WRAP_CONTENT.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                width?.let { this.width = it }
                height?.let { this.height = it }
            }
        }

        // Each side is set in its own call that reads the other three back, so a side with no
        // value keeps its current padding.
        topPadding?.let { setPaddingRelative(paddingStart, it, paddingEnd, paddingBottom) }
        bottomPadding?.let { setPaddingRelative(paddingStart, paddingTop, paddingEnd, it) }
        startPadding?.let { setPaddingRelative(it, paddingTop, paddingEnd, paddingBottom) }
        endPadding?.let { setPaddingRelative(paddingStart, paddingTop, it, paddingBottom) }

        setIconColor(uiModel.iconColor)

        uiModel.scaleType?.let { scaleType = it }
    }

    /**
     * SRC_IN paints the tint only over the drawable's opaque pixels; with no usable color any
     * earlier filter is cleared, so applying a model again also resets the tint.
     */
    internal fun setIconColor(color: AkColor?) {
        // A resolved color of 0 means no tint is applied
        val tintColor = if (
            color != null && context.resolveAklColor(color) != 0
        ) {
            context.resolveAklColor(color)
        } else {
            null
        }

        if (tintColor != null) {
            setColorFilter(tintColor, android.graphics.PorterDuff.Mode.SRC_IN)
        } else {
            clearColorFilter()
        }
    }

    fun setPropertiesFromUIModel(uiModel: IconUiModel) {
        setView(uiModel)
    }
}
