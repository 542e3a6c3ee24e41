/*
 * Builds a footer-style row: one AkTextView pinned to all four edges of a ConstraintLayout, with
 * style, spacing and background taken from a FooterUIModel. All setup happens once in the init
 * block. After that, setData only swaps the text and setUpBackground can replace or clear the
 * background. The footer's text style is merged over the default style, so fields it leaves unset
 * keep the default values.
 */
package com.zoho.mobile.aklist.menulist.common.ui.views

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ui.model.BackgroundUIModel
import com.zoho.mobile.aklist.R
import defaults.DefaultUIModels
import app.elements.AkGroupItem
import util.MathUtils
import merge.mergeTextStyle
import footer.FooterUIModel
import viewext.applyBackground
import app.text.AkTextView

internal class GroupItemView(context: Context, footerUIModel: FooterUIModel) :
    ConstraintLayout(context, null, 0) {

    val displayTextView: AkTextView

    init {
        // Default params fill the parent's width and wrap the height.
        // ConstraintLayout.LayoutParams is a MarginLayoutParams, so the margin step below can use
        // it.
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // The constraints below connect the text to this view's id, so the view needs a real id
        // rather than NO_ID.
        if (id == NO_ID) {
            id = R.id.akl_group_item_view_id
        }
        removeAllViews()
        val defaultTextUIModel = DefaultUIModels.defaultTextStyle
        val processedTextUIModel = footerUIModel.textUIModel?.let {
            mergeTextStyle(defaultTextUIModel, it)
        } ?: defaultTextUIModel
        displayTextView = AkTextView(context, processedTextUIModel, 1, R.id.akl_group_item_text_id)
        addView(displayTextView)
        val constraintSetBuilder = ConstraintSet()
        // Cloning copies the layout params of the text view just added, so the four connections
        // are built on top of them and applied in one step.
        constraintSetBuilder.clone(this)
        setDisplayTextConstraints(constraintSetBuilder)
        constraintSetBuilder.applyTo(this)

        // Margins come from the footer model in dp and are converted to pixels. A null model or a
        // null side keeps that margin as it is.
        val marginTop = footerUIModel.margin?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val marginBottom = footerUIModel.margin?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val marginStart = footerUIModel.margin?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val marginEnd = footerUIModel.margin?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        if (layoutParams is MarginLayoutParams) {
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                marginTop?.let { topMargin = it }
                marginBottom?.let { bottomMargin = it }
                marginStart?.let { setMarginStart(it) }
                marginEnd?.let { setMarginEnd(it) }
            }
        }

        val paddingAbove = footerUIModel.padding?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val paddingBelow = footerUIModel.padding?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val paddingFromStart = footerUIModel.padding?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val paddingFromEnd = footerUIModel.padding?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        // Each padding side is set on its own call, which reads back the current values of the
        // other sides, so null sides keep their existing padding. Example: top = 8 dp with every
        // other side null changes only the top padding.
        paddingAbove?.let { setPaddingRelative(paddingStart, it, paddingEnd, paddingBottom) }
        paddingBelow?.let { setPaddingRelative(paddingStart, paddingTop, paddingEnd, it) }
        paddingFromStart?.let { setPaddingRelative(it, paddingTop, paddingEnd, paddingBottom) }
        paddingFromEnd?.let { setPaddingRelative(paddingStart, paddingTop, it, paddingBottom) }

        setUpBackground(footerUIModel.background)
    }

    /**
     * The text is pinned to the start and end edges and to the top and bottom edges, which centers
     * it whenever it is smaller than the row.
     */
    private fun setDisplayTextConstraints(constraintSetBuilder: ConstraintSet) {
        with(constraintSetBuilder) {
            connect(
                displayTextView.id, ConstraintSet.TOP,
                this@GroupItemView.id, ConstraintSet.TOP
            )
            connect(
                displayTextView.id, ConstraintSet.BOTTOM,
                this@GroupItemView.id, ConstraintSet.BOTTOM
            )
            connect(
                displayTextView.id, ConstraintSet.START,
                this@GroupItemView.id, ConstraintSet.START
            )
            connect(
                displayTextView.id, ConstraintSet.END,
                this@GroupItemView.id, ConstraintSet.END
            )
        }
    }

    fun setData(akGroupItem: AkGroupItem) {
        displayTextView.text = akGroupItem.footerText
    }

    fun setUpBackground(backgroundUIModel: BackgroundUIModel?) {
        // A null model clears any earlier background instead of keeping it.
        backgroundUIModel?.let { applyBackground(this, it) } ?: kotlin.run { background = null }
    }
}
