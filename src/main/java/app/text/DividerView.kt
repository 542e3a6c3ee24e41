/*
 * Builds a plain View that draws a horizontal divider from a HorizontalDividerUiModel and is
 * hidden from accessibility. The constructor sets the id and runs setView once. setView can be
 * called again with another model: it sizes the view, pads it, colors its background and sets its
 * side margins, in that order. The parent enum only decides which LayoutParams class is created
 * the first time, so it must match the container the divider is added to.
 */
package app.text

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.HorizontalDividerUiModel
import app.resources.resolve
import ui.model.AKLColorRes
import ui.model.AkSolidColor
import app.units.dpToPx

internal class DividerView(
    context: Context,
    internal val dividerUIModel: HorizontalDividerUiModel,
    internal val parent: DividerLayoutType,
    id: Int,
) : View(context, null, 0) {

    init {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        this.id = id
        setView(dividerUIModel)
    }

    internal fun setView(dividerUIModel: HorizontalDividerUiModel) {
        var topPaddingInPx = 0
        var bottomPaddingInPx = 0
        var height = 0

        dividerUIModel.sizeInDp?.let {
            val topPaddingInDp = dividerUIModel.paddingTopInDp ?: 0f
            val bottomPaddingInDp = dividerUIModel.paddingBottomInDp ?: 0f
            topPaddingInPx = dpToPx(topPaddingInDp.toFloat()).toInt()
            bottomPaddingInPx = dpToPx(bottomPaddingInDp.toFloat()).toInt()
            // Height is the line thickness plus both paddings, so the background also fills the
            // padded area; e.g. if dpToPx gives 2px for sizeInDp and 8px for each padding, height
            // is 18px.
            height = dpToPx(it.toFloat()).toInt() + topPaddingInPx + bottomPaddingInPx

            // Params are created when missing; otherwise the existing params take the new height.
            if (layoutParams == null) {
                val layoutParams = when (parent) {
                    DividerLayoutType.CONSTRAINT_LAYOUT -> ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        height
                    )

                    DividerLayoutType.LINEAR_LAYOUT -> LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height
                    )
                }
                this.layoutParams = layoutParams
            } else {
                layoutParams.height = height
            }

            // Top and bottom are set in two calls, the second reading paddingTop back, so neither
            // call undoes the other's new value.
            setPaddingRelative(
                paddingStart,
                topPaddingInPx,
                paddingEnd,
                paddingBottom,
            )

            setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                bottomPaddingInPx,
            )
        }

        dividerUIModel.color?.let {
            val resolvedColor = when (it) {
                is AkSolidColor -> {
                    // The boolean resource selects the dark color when one is set
                    if (context.resources.getBoolean(2131034118)) {
                        it.darkColor ?: it.color
                    } else {
                        it.color
                    }
                }

                is AKLColorRes -> context.resolve(it.colorRes)
                else -> throw NoWhenBranchMatchedException()
            }
            setBackgroundColor(resolvedColor)
        }

        // Each margin is set only when the model gives one, so earlier margins stay otherwise; the
        // params are assigned back so the change takes effect.
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        dividerUIModel.marginStartInDp?.let {
            layoutParams.marginStart = dpToPx(it.toFloat()).toInt()
        }
        dividerUIModel.marginEndInDp?.let {
            layoutParams.marginEnd = dpToPx(it.toFloat()).toInt()
        }
        this.layoutParams = layoutParams
    }
}
