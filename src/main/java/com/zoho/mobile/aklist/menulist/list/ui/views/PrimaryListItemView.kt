/*
 * Builds a list row from a text view and a divider along its bottom edge, styled by a model for
 * the normal look and a state for the selected look. The constructor adds both children, ties
 * their constraints to this layout's generated id, then applies the model's background, margins
 * and padding. bind sets the text and an optional highlight, then picks the state style when the
 * row's id matches the selected id and the model style otherwise. rebind swaps in a new model and
 * state and reapplies the styling without rebuilding children or constraints.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import viewext.applyBackground
import util.MathUtils
import highlight.applyHighlight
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
import app.util3.AppUtils
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem as MLPlainItem
import decoration.MLItemDecorationProvider
import defaults.DefaultUIModels
import contract.ListItemContract
import app.ui.listitem.MLTextItemUIModel as PrimaryListItemModel
import app.ui.model.MLTextItemSelectedUIModel as PrimaryListItemUIModel
import ui.model.BackgroundUIModel

/**
 * model supplies the unselected text style, background, divider, margins and padding; state
 * supplies the text style and background that refresh applies. Both are var so rebind can replace
 * them.
 */
class PrimaryListItemView(
    context: Context,
    private var model: PrimaryListItemModel,
    private var state: PrimaryListItemUIModel
) : ConstraintLayout(context, null, 0), ListItemContract {

    /**
     * The text style is the default merged with the model's style, or the default alone when the
     * model has none.
     */
    private val primaryView: AkTextView =
        AkTextView(
            context = context,
            akTextUIModel = model.primaryTextUIModel?.let { AppUtils.mergeTextStyle(DefaultUIModels.defaultTextStyle, it) }
                ?: DefaultUIModels.defaultTextStyle,
            1,
            viewId = R.id.primary
        )

    /**
     * Divider spacing is merged with the default the same way, and the divider is created for a
     * ConstraintLayout parent.
     */
    private val dividerView: DividerView =
        DividerView(
            context = context,
            dividerUIModel = model.dividerUIModel?.let { AppUtils.mergeSpacing(DefaultUIModels.defaultDividerUiModel, it) }
                ?: DefaultUIModels.defaultDividerUiModel,
            parent = DividerLayoutType.CONSTRAINT_LAYOUT,
            id = R.id.divider_view
        )

    init {
        // Assigned first because the constraints below connect the children to this id.
        id = View.generateViewId()
        removeAllViews()
        // When no layout params exist yet, full-width, wrap-height FrameLayout params are set;
        // they are MarginLayoutParams, so applyMargins below can take effect.
        if (this.layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        addView(primaryView)
        addView(dividerView)

        val constraintSet = ConstraintSet()
        // clone must come after addView so the set contains both children; applyTo then writes the
        // edited constraints back to them.
        constraintSet.clone(this)
        setPrimaryViewConstraints(constraintSet)
        setDividerViewConstraints(constraintSet)
        constraintSet.applyTo(this)

        // Runs after the params above exist, so the margins land on them.
        setUpBackground(model.background)
        applyMargins(model.marginInDp)
        applyPadding(model.paddingInDp)
    }

    private fun setDividerViewConstraints(constraintSetBuilder: ConstraintSet) {
        // The divider is pinned to the bottom and stretched between start and end.
        constraintSetBuilder.connect(dividerView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSetBuilder.connect(dividerView.id, ConstraintSet.START, id, ConstraintSet.START)
        constraintSetBuilder.connect(dividerView.id, ConstraintSet.END, id, ConstraintSet.END)
    }

    private fun setPrimaryViewConstraints(constraintSet: ConstraintSet) {
        // Tying both vertical and both horizontal edges to this layout centers the text, or spans
        // it, depending on its size.
        constraintSet.connect(primaryView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(primaryView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(primaryView.id, ConstraintSet.START, id, ConstraintSet.START)
        constraintSet.connect(primaryView.id, ConstraintSet.END, id, ConstraintSet.END)
    }

    /**
     * A null background clears any drawable set earlier, so moving to a model or state without a
     * background leaves no old one behind.
     */
    private fun setUpBackground(background: BackgroundUIModel?) {
        if (background != null) {
            applyBackground(background)
        } else {
            this.background = null
        }
    }

    override fun hideDivider() {
        // GONE rather than INVISIBLE, so the hidden divider takes no space.
        dividerView.visibility = View.GONE
    }

    /**
     * Applies the selected look from state; if state has no background, the row's background is
     * cleared instead of keeping the model's.
     */
    override fun refresh() {
        primaryView.setPropertiesFromUIModel(
            state.primaryTextUIModel?.let { AppUtils.mergeTextStyle(DefaultUIModels.defaultTextStyle, it) }
                ?: DefaultUIModels.defaultTextStyle
        )
        setUpBackground(state.background)
    }

    override fun showDivider() {
        dividerView.visibility = View.VISIBLE
    }

    fun applyMargins(marginModel: MarginInDp?) {
        // Each dp side becomes pixels truncated by toInt; for example, 12.9 px becomes 12. The
        // model's left and right feed marginStart and marginEnd. Null sides keep their current
        // margin, and nothing changes unless the params are MarginLayoutParams.
        val top = marginModel?.top?.let { MathUtils.dpToPx(it).toInt() }
        val bottom = marginModel?.bottom?.let { MathUtils.dpToPx(it).toInt() }
        val start = marginModel?.left?.let { MathUtils.dpToPx(it).toInt() }
        val end = marginModel?.right?.let { MathUtils.dpToPx(it).toInt() }

        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Reassigning layoutParams makes the view request a new layout with the edited
            // margins.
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
        // Sides are converted like the margins. Each setPaddingRelative call reads the current
        // values for the other three sides, so earlier updates survive and null sides stay
        // unchanged. left maps to start and right to end.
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

    fun bind(
        item: MLPlainItem,
        selectedItemId: String?,
        itemDecorationProvider: MLItemDecorationProvider?
    ) {
        val itemId = item.id
        // The view's tag is set to the item id on every bind.
        tag = itemId
        val itemText = item.text
        primaryView.setText(itemText)
        // Highlighting runs only with a provider whose highlightText is non-empty.
        if (itemDecorationProvider != null) {
            val highlightText = itemDecorationProvider.highlightText
            if (highlightText.isNotEmpty()) {
                applyHighlight(
                    primaryView,
                    itemText,
                    highlightText,
                    itemDecorationProvider.highlightStyle
                )
            }
        }
        // Example: selectedItemId "42" with item id "42" takes the state look through refresh. A
        // null or different selectedItemId resets the text style and background to the model, so a
        // row bound earlier as selected loses that look.
        if (selectedItemId == itemId) {
            refresh()
        } else {
            primaryView.setPropertiesFromUIModel(
                model.primaryTextUIModel?.let { AppUtils.mergeTextStyle(DefaultUIModels.defaultTextStyle, it) }
                    ?: DefaultUIModels.defaultTextStyle
            )
            setUpBackground(model.background)
        }
    }

    /**
     * Replaces both `model` and `state`, so later calls to refresh and bind use the new
     * values.
     */
    fun rebind(
        newModel: PrimaryListItemModel,
        newState: PrimaryListItemUIModel
    ) {
        // Children and constraints stay as built; only the styling below is reapplied from the new
        // values.
        model = newModel
        state = newState

        // Update primary view with new model
        primaryView.setPropertiesFromUIModel(
            newModel.primaryTextUIModel?.let { AppUtils.mergeTextStyle(DefaultUIModels.defaultTextStyle, it) }
                ?: DefaultUIModels.defaultTextStyle
        )

        // Update divider
        dividerView.setView(
            newModel.dividerUIModel?.let { AppUtils.mergeSpacing(DefaultUIModels.defaultDividerUiModel, it) }
                ?: DefaultUIModels.defaultDividerUiModel
        )

        // Update background
        setUpBackground(newModel.background)

        // Update margins and padding
        applyMargins(newModel.marginInDp)
        // As in the constructor, sides left null in the new model keep the previous margins and
        // padding.
        applyPadding(newModel.paddingInDp)
    }
}
