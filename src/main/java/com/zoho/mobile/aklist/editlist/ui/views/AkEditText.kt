/*
 * Builds a search text field entirely in code: it clears its background, asks for plain text with
 * no suggestions, puts a search action on the keyboard and takes focus on touch. The constructor
 * applies the optional cursor style first and then the TextStyle. setView applies that style only
 * while the view has no layout params yet. Colors arrive as AkColor values, either a solid color
 * with an optional darkColor or a color resource, and each non-null color is resolved the same
 * way, checking a bool resource to choose darkColor.
 */
package com.zoho.mobile.aklist.editlist.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.model.SearchCursorUiModel
import app.model.TextStyle
import app.util.dpToPx
import ui.model.AKLColorRes
import ui.model.AkColor
import ui.model.AkSolidColor

internal class AkEditText(
    context: Context,
    internal val hintText: String,
    akTextUIModel: TextStyle,
    internal val hintTextColor: AkColor?,
    searchCursor: SearchCursorUiModel?
) : AppCompatEditText(context, null, 0) {
    internal val textUIModel: TextStyle

    init {
        id = 2131361893
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // Suggestions are turned off, and the IME_ACTION_SEARCH below turns the keyboard's action
        // key into a search key.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        textDirection = View.TEXT_DIRECTION_LOCALE
        isFocusable = true
        isFocusableInTouchMode = true
        // The cursor is styled only when a model is given; otherwise the default cursor stays.
        searchCursor?.let { cursor ->
            setCursor(cursor)
        }
        textUIModel = akTextUIModel
        setView(akTextUIModel)
    }

    /**
     * Installs a rectangle drawable 1.5dp wide and 0 tall, filled with the resolved color, as the
     * text cursor.
     */
    private fun setCursor(cursorUiModel: SearchCursorUiModel) {
        val cursorColor = cursorUiModel.color
        // The alternate solid color applies when the bool resource is set.
        val cookedColor = when (cursorColor) {
            is AkSolidColor -> if (context.resources.getBoolean(2131034118)) {
                // Falls back to the plain color when darkColor is null.
                cursorColor.darkColor ?: cursorColor.color
            } else {
                cursorColor.color
            }
            is AKLColorRes -> ContextCompat.getColor(context, cursorColor.colorRes)
            else -> throw NoWhenBranchMatchedException()
        }
        val drawable =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setSize(
                    1.5f.dpToPx()
                        .toInt(),
                    0
                )
                setColor(cookedColor)
            }
        textCursorDrawable = drawable
    }

    /**
     * Everything here runs only while layoutParams is null, which holds when it is called from
     * init, because nothing has set params on the new view yet.
     */
    private fun setView(textModel: TextStyle) {
        if (layoutParams == null) {
            // MATCH_CONSTRAINT width lets the parent ConstraintLayout size the field from its
            // constraints.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Each optional style value is applied only when present; otherwise the view keeps its
            // default.
            val maxLines = textModel.maxLines
            maxLines?.let { setMaxLines(it) }

            val ellipsize = textModel.ellipsize
            ellipsize?.let { setEllipsize(it) }

            val gravity = textModel.gravity
            gravity?.let { setGravity(it) }

            setAKLTextColor(textModel.textColor)

            val isBold = textModel.scaleWithFontSize == true
            val textSize = textModel.textSize
            // Text that scales with the font is sized in sp, which follows the user's font scale.
            // Other text is sized in dp, which does not. Both default to 14.
            if (isBold) {
                // Example: textSize 16 with scaling gives 16sp, which renders as 20.8dp at a font
                // scale of 1.3; without scaling it stays 16dp.
                textSize?.let {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
                } ?: setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                textSize?.let {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.toFloat())
                } ?: setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            val typeface = textModel.typeface
            val fontWeight = textModel.typefaceStyle
            // When a style is given, the typeface is set with that style even if typeface is null;
            // without a style, a null typeface leaves the current one in place.
            fontWeight?.let {
                setTypeface(typeface, it)
            }
            if (fontWeight == null) typeface?.let {
                setTypeface(it)
            }

            // A side is converted from dp to pixels only when both the padding model and that side
            // are present; a null side keeps the view's current padding.
            val padding = textModel.paddingInDp
            val topValue = padding?.top
            val topPadding = if (padding != null && topValue != null) {
                topValue.toFloat().dpToPx().toInt()
            } else {
                null
            }

            val bottomValue = padding?.bottom
            val bottomPadding = if (padding != null && bottomValue != null) {
                bottomValue.toFloat().dpToPx().toInt()
            } else {
                null
            }

            // left is applied as start and right as end, so in right-to-left layouts they land on
            // the opposite sides.
            val startValue = padding?.left
            val startPadding = if (padding != null && startValue != null) {
                startValue.toFloat().dpToPx().toInt()
            } else {
                null
            }

            val endValue = padding?.right
            val endPadding = if (padding != null && endValue != null) {
                endValue.toFloat().dpToPx().toInt()
            } else {
                null
            }

            // Each side is set in its own call that re-reads the other three, so sides set earlier
            // survive later calls. Example: top 8dp and left 4dp give start 4dp and top 8dp in
            // pixels, with end and bottom unchanged.
            topPadding?.let {
                setPaddingRelative(
                    paddingStart,
                    it,
                    paddingEnd,
                    paddingBottom
                )
            }

            bottomPadding?.let {
                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    it
                )
            }

            startPadding?.let {
                setPaddingRelative(
                    it,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            }

            endPadding?.let {
                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    it,
                    paddingBottom
                )
            }

            hint = hintText
            // The hint text is always set; its color changes only when hintTextColor is non-null.
            val c = hintTextColor != null
            when {
                !c -> {}
                else -> {
                    val color: AkColor = hintTextColor!!
                    val resolvedColor = when (color) {
                        is AkSolidColor -> if (context.resources.getBoolean(2131034118)) {
                            color.darkColor ?: color.color
                        } else {
                            color.color
                        }
                        is AKLColorRes -> ContextCompat.getColor(context, color.colorRes)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    setHintTextColor(resolvedColor)
                }
            }
        }
    }

    /**
     * A null color passes the view's current color list back to setTextColor. Otherwise the
     * AkColor is resolved like the cursor and hint colors and set as a single color for all
     * states.
     */
    internal fun setAKLTextColor(color: AkColor?) {
        when {
            color == null -> {
                setTextColor(textColors as ColorStateList?)
            }
            else -> {
                val akColor: AkColor = color
                val resolvedColor = when (akColor) {
                    is AkSolidColor -> if (context.resources.getBoolean(2131034118)) {
                        akColor.darkColor ?: akColor.color
                    } else {
                        akColor.color
                    }
                    is AKLColorRes -> ContextCompat.getColor(context, akColor.colorRes)
                    else -> throw NoWhenBranchMatchedException()
                }
                setTextColor(resolvedColor)
            }
        }
    }
}
