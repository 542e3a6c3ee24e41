/*
 * Builds a text view styled from a TextStyle and sized for a chosen parent layout kind. On
 * construction it takes the given view id or generates one, picks layout params for the
 * AKLayoutType, and then applies the style through setPropertiesFromUIModel, which uses
 * setSCTextColor for color. setPropertiesFromUIModel is public, so the view can be restyled later.
 */
package app.text

import app.model.TextStyle
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ui.model.AKLColorRes
import ui.model.AkColor
import ui.model.AkSolidColor
import util.MathUtils

class AkTextView(
    context: Context,
    akTextUIModel: TextStyle,
    parent: AKLayoutType,
    viewId: Int?
) : AppCompatTextView(context, null, 0) {

    /** The parent kind as the callers hold it: its position in [AKLayoutType], counted from 1. */
    constructor(context: Context, akTextUIModel: TextStyle, parent: Int, viewId: Int?) :
        this(context, akTextUIModel, AKLayoutType.entries[parent - 1], viewId)

    /**
     * The model given at construction; restyling through setPropertiesFromUIModel does not replace
     * it.
     */
    internal val textUIModel: TextStyle = akTextUIModel

    init {
        if (viewId != null) {
            id = viewId
        } else {
            id = generateViewId()
        }
        // A new view has no layout params yet, so this branch normally runs, and the styling at
        // its end is applied only inside it.
        if (layoutParams == null) {
            when (parent) {
                // A width of 0 in ConstraintLayout makes the width follow the view's horizontal
                // constraints.
                AKLayoutType.MATCH_CONSTRAINT -> {
                    layoutParams = ConstraintLayout.LayoutParams(
                        0,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                }

                AKLayoutType.MATCH_PARENT -> {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }

                AKLayoutType.WRAP_CONTENT -> {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }

                // Width 0 with weight 1 gives the view the LinearLayout's leftover width, shared
                // with any other weighted siblings.
                AKLayoutType.LINEAR_CONSTRAINT_0X1 -> {

                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )

                }

                AKLayoutType.FRAME_LAYOUT_CENTER -> {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                }
            }
            setPropertiesFromUIModel(textUIModel)
        }
    }



    fun setPropertiesFromUIModel(uiModel: TextStyle) {
        uiModel.maxLines?.let {
            this.maxLines = it.toInt()
        }
        uiModel.ellipsize?.let {
            this.ellipsize = it
        }

        // Only a gravity exactly equal to START or END also sets text alignment; a combined value
        // such as START with CENTER_VERTICAL matches neither case and leaves alignment unchanged.
        uiModel.gravity?.let{
            val gravity = it.toInt()
            this.gravity = gravity
            when(gravity) {
                Gravity.START -> {
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }
                Gravity.END -> {
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                }
            }
        } ?: run {
            this.gravity = Gravity.START
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        this.setSCTextColor(uiModel.textColor)

        // Sizes ignore the system font scale only when scaling is explicitly turned off.
        if (uiModel.scaleWithFontSize == false) {
            // With scaling off, a textSize of 16 becomes 16dp; a null size gives 14dp.
            uiModel.textSize?.let {
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.toFloat())
            } ?: run {
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        } else {
            // A null or true flag uses sp, so a size of 16 grows with the user's font scale.
            uiModel.textSize?.let {
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
            } ?: run {
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }

        val typeface = uiModel.typeface
        // With a style set, a null typeface lets the platform pick its default family in that
        // style.
        uiModel.typefaceStyle?.let {
            this.setTypeface(typeface, it.toInt())
        }

        // Without a style, the typeface is assigned as is; with neither, the current typeface
        // stays.
        typeface?.let {
            if (uiModel.typefaceStyle == null) this.typeface = it
        }

        // Each non-null side is converted from dp with MathUtils.dpToPx and truncated to Int.
        uiModel.paddingInDp?.let {
            val topPadding = it.top?.let{MathUtils.dpToPx(it.toFloat()).toInt()}
            val bottomPadding = it.bottom?.let{MathUtils.dpToPx(it.toFloat()).toInt()}
            val leftPadding = it.left?.let{MathUtils.dpToPx(it.toFloat()).toInt()}
            val rightPadding = it.right?.let{MathUtils.dpToPx(it.toFloat()).toInt()}

            // Each call re-reads the current padding, so the sides set earlier are kept. Left
            // feeds start and right feeds end, so in right-to-left layouts the left value lands on
            // the right edge.
            topPadding?.let{this.setPaddingRelative(paddingStart, it, paddingEnd, paddingBottom)}
            bottomPadding?.let{this.setPaddingRelative(paddingStart, paddingTop, paddingEnd, it)}
            leftPadding?.let{this.setPaddingRelative(it, paddingTop, paddingEnd, paddingBottom)}
            rightPadding?.let{this.setPaddingRelative(paddingStart, paddingTop, it, paddingBottom)}
        }

    }


    /**
     * Solid colors use darkColor in night mode when present, else color; resource colors are
     * resolved through ContextCompat. Other AkColor kinds change nothing.
     */
    internal fun setSCTextColor(color: AkColor?) {
        color?.let {
            if (color is AkSolidColor) {
                val c = if (context.resources.getBoolean(R.bool.isNightMode)) {
                    color.darkColor ?: color.color
                } else {
                    color.color
                }
                setTextColor(c)
            } else if (color is AKLColorRes) {
                val colorRes = ContextCompat.getColor(context, color.colorRes)
                setTextColor(colorRes)
            }
        } ?: run {
            // A null color reapplies the view's current color list, so the text color stays as it
            // was.
            setTextColor(textColors)
        }
    }
}
