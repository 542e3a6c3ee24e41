/*
 * Builds a list row with text at the start, an action button at the end and a divider along the
 * bottom, styled by a fixed model and state. The constructor adds the three children, links the
 * text and the button to each other and to this layout's generated id, then applies the model's
 * background, margins and padding. refresh switches to the state's text style and background.
 * getTrailingActionButtonView returns the button instance created here.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import util.MathUtils
import viewext.applyBackground
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.model.MarginInDp
import app.model.PaddingInDp
import app.text.AkTextView
import app.text.DividerLayoutType
import app.text.DividerView
import merge.mergeSpacing
import merge.mergeSurface
import merge.mergeTextStyle
import defaults.DefaultUIModels
import contract.ListItemContract
import itemmodel.TrailingActionListItemModel
import app.ui.model.TrailingActionListItemUIModel
import ui.model.BackgroundUIModel

/**
 * model and state are val and no method replaces them, so this view keeps the styling it was built
 * with.
 */
class TrailingActionListItemView(
    context: Context,
    private val model: TrailingActionListItemModel,
    private val state: TrailingActionListItemUIModel
) : ConstraintLayout(context, null, 0), ListItemContract {

    /**
     * Uses the top-level mergeTextStyle: the default style merged with the model's, or the default
     * alone when the model has none.
     */
    private val primaryView: AkTextView =
        AkTextView(
            context = context,
            akTextUIModel = model.textStyle?.let { mergeTextStyle(DefaultUIModels.defaultTextStyle, it) }
                ?: DefaultUIModels.defaultTextStyle,
            1,
            viewId = R.id.primary
        )

    /**
     * The divider model is merged onto the default divider with mergeSpacing when present.
     */
    private val dividerView: DividerView =
            DividerView(
                context = context,
                dividerUIModel = model.dividerModel?.let { mergeSpacing(DefaultUIModels.defaultDividerUiModel, it) }
                    ?: DefaultUIModels.defaultDividerUiModel,
                parent = DividerLayoutType.CONSTRAINT_LAYOUT,
                id = R.id.divider_view
            )

    /**
     * The button model is merged onto the default action button model with mergeSurface, or the
     * default is used when the model has none.
     */
    private val trailingActionView: ActionButtonLayout =
        ActionButtonLayout(
            context = context,
            buttonUIModel = model.actionButtonModel?.let { mergeSurface(DefaultUIModels.defaultActionButtonModel, it) }
                ?: DefaultUIModels.defaultActionButtonModel
        )

    init {
        // Set before the constraints, which connect the children to this id.
        id = View.generateViewId()
        removeAllViews()
        // Full-width, wrap-height FrameLayout params are MarginLayoutParams, so applyMargins below
        // can apply.
        if (this.layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        addView(primaryView)
        addView(dividerView)
        addView(trailingActionView)

        val constraintSet = ConstraintSet()
        // clone after all three addView calls so the set holds every child; applyTo writes the
        // edits back.
        constraintSet.clone(this)
        setPrimaryViewConstraints(constraintSet)
        setTrailingActionViewConstraints(constraintSet)
        setDividerViewConstraints(constraintSet)
        constraintSet.applyTo(this)

        setUpBackground(model.background)
        applyMargins(model.margin)
        applyPadding(model.padding)
    }

    private fun setDividerViewConstraints(constraintSetBuilder: ConstraintSet) {
        // The divider is pinned to the bottom and spans start to end.
        constraintSetBuilder.connect(dividerView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSetBuilder.connect(dividerView.id, ConstraintSet.START, id, ConstraintSet.START)
        constraintSetBuilder.connect(dividerView.id, ConstraintSet.END, id, ConstraintSet.END)
    }

    private fun setPrimaryViewConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(primaryView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(primaryView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(primaryView.id, ConstraintSet.START, id, ConstraintSet.START)
        // The text's end and the button's start point at each other, forming a horizontal chain
        // between this layout's start and end.
        constraintSet.connect(primaryView.id, ConstraintSet.END, trailingActionView.id, ConstraintSet.START)
    }

    private fun setTrailingActionViewConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(trailingActionView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(trailingActionView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        // Tying both vertical edges centers the button vertically, with its end fixed to the row's
        // end.
        constraintSet.connect(trailingActionView.id, ConstraintSet.END, id, ConstraintSet.END)
        constraintSet.connect(trailingActionView.id, ConstraintSet.START, primaryView.id, ConstraintSet.END)
    }

    /**
     * Clears the background when given null, so no earlier drawable stays.
     */
    private fun setUpBackground(background: BackgroundUIModel?) {
        if (background != null) {
            applyBackground(background)
        } else {
            this.background = null
        }
    }

    override fun hideDivider() {
        // GONE, so the hidden divider takes no space.
        dividerView.visibility = View.GONE
    }

    override fun refresh() {
        // Selected look: the state's text style merged with the default. A null state background
        // clears the row's background.
        primaryView.setPropertiesFromUIModel(
            state.textStyle?.let { mergeTextStyle(DefaultUIModels.defaultTextStyle, it) }
                ?: DefaultUIModels.defaultTextStyle
        )
        setUpBackground(state.background)
    }


    fun getTrailingActionButtonView(): ActionButtonLayout {
        // Returns the same instance that was added and constrained in the constructor.
        return trailingActionView
    }

    override fun showDivider() {
        dividerView.visibility = View.VISIBLE
    }

    fun applyMargins(marginModel: MarginInDp?) {
        // dp values become pixels truncated by toInt, for example 8.6 px becomes 8. left and right
        // map to marginStart and marginEnd. Null sides keep their margin, and nothing happens
        // unless the params are MarginLayoutParams.
        val top = marginModel?.top?.let { MathUtils.dpToPx(it).toInt() }
        val bottom = marginModel?.bottom?.let { MathUtils.dpToPx(it).toInt() }
        val start = marginModel?.left?.let { MathUtils.dpToPx(it).toInt() }
        val end = marginModel?.right?.let { MathUtils.dpToPx(it).toInt() }

        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Reassigning layoutParams requests a new layout with the edited margins.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                top?.let {
                    topMargin = it
                }
                bottom?.let {
                    bottomMargin = it
                }
                start?.let {
                    marginStart = it
                }
                end?.let {
                    marginEnd = it
                }
            }
        }
    }

    fun applyPadding(paddingModel: PaddingInDp?) {
        // Each non-null side is set by its own setPaddingRelative call, which rereads the other
        // sides, so null sides keep their current padding.
        val top = paddingModel?.top?.let { MathUtils.dpToPx(it).toInt() }
        val bottom = paddingModel?.bottom?.let { MathUtils.dpToPx(it).toInt() }
        val start = paddingModel?.left?.let { MathUtils.dpToPx(it).toInt() }
        val end = paddingModel?.right?.let { MathUtils.dpToPx(it).toInt() }

        top?.let {
            setPaddingRelative(paddingStart, it, paddingEnd, paddingBottom)
        }
        bottom?.let {
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, it)
        }
        start?.let {
            setPaddingRelative(it, paddingTop, paddingEnd, paddingBottom)
        }
        end?.let {
            setPaddingRelative(paddingStart, paddingTop, it, paddingBottom)
        }
    }
}
