package com.zoho.mobile.aklist.menulist.list.ui.views

import viewext.applyBackground
import util.MathUtils
import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.model.MarginInDp
import app.model.PaddingInDp
import app.text.AkTextView
import app.text.DividerLayoutType
import app.text.DividerView
import app.text.IconView
import app.ui.model.MLIconTextWithSwitchItemSelectedUIModel
import defaults.DefaultUIModels
import contract.ListItemContract
import ui.model.BackgroundUIModel
import app.ui.listitem.MLIconTextWithSwitchItemUIModel
import app.util3.AppUtils.Companion.mergeCard
import merge.mergeImageOptions
import merge.mergeSpacing
import merge.mergeTextStyle

/**
 * Row of a leading icon, a text view, a trailing AkSwitchView and a bottom divider. Its
 * constructor takes models, so it cannot be inflated from XML. Unlike the other rows, this class
 * is public.
 */
@SuppressLint("ViewConstructor")
class MenuListSwitchItemView(
    context: Context,
    private val itemModel: MLIconTextWithSwitchItemUIModel,
    private val updateModel: MLIconTextWithSwitchItemSelectedUIModel
) : ConstraintLayout(context, null, 0), ListItemContract {
    private val primaryView: AkTextView
    private val leadingIconView: IconView
    /**
     * Public so callers can reach the switch directly. It is assigned once in init and never
     * replaced.
     */
    val trailingSwitchView: AkSwitchView
    private val dividerView: DividerView

    init {
        // Every constraint below uses this layout's own id as the parent target, so it needs a
        // real id before the ConstraintSet is built.
        id = generateViewId()
        removeAllViews()
        // A new view has no layout params. FrameLayout.LayoutParams is a MarginLayoutParams, so
        // applyMargins can set margins on it. The row is full width and its height comes from its
        // children.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        }

        // Apply defaults
        val textItemStyle =
            itemModel.primaryTextUIModel?.let { mergeTextStyle(DefaultUIModels.defaultTextStyle, it) } ?: DefaultUIModels.defaultTextStyle
        // The text style is itemModel.primaryTextUIModel merged onto the default text style, or the default when it
        // is null. The icon, divider and switch card styles follow the same rule.
        primaryView = AkTextView(context, textItemStyle, 1, 2131361911)
        val leadingIconStyle =
            itemModel.leadingIconUIModel?.let { mergeImageOptions(DefaultUIModels.defaultIconUiModel, it) } ?: DefaultUIModels.defaultIconUiModel
        leadingIconView = IconView(context, leadingIconStyle, 2131361910, 1)

        val dividerStyle =
            itemModel.dividerUIModel?.let { mergeSpacing(DefaultUIModels.defaultDividerUiModel, it) } ?: DefaultUIModels.defaultDividerUiModel
        dividerView = DividerView(context, dividerStyle, DividerLayoutType.CONSTRAINT_LAYOUT, 2131361882)
        val switchCardStyle =
            itemModel.trailingSwitchUIModel?.let { mergeCard(DefaultUIModels.defaultSwitchUIModel, it) } ?: DefaultUIModels.defaultSwitchUIModel
        trailingSwitchView = AkSwitchView(context, switchCardStyle)

        // All four children are added before cs.clone(this), because clone reads the current
        // children and needs each one to have an id.
        addView(primaryView)
        addView(leadingIconView)
        addView(dividerView)
        addView(trailingSwitchView)

        val cs = ConstraintSet()
        cs.clone(this)
        setPrimaryViewConstraints(cs)
        setLeadingIconViewConstraints(cs)
        setTrailingActionViewConstraints(cs)
        setDividerViewConstraints(cs)
        cs.applyTo(this)
        // Padding comes after the background, because a background drawable with its own padding
        // would replace the view's padding.
        setUpBackground(itemModel.background)
        applyMargins(itemModel.marginInDp)
        applyPadding(itemModel.paddingInDp)
    }

    /**
     * Sets the background for the MenuListSwitchItemView using the provided BackgroundUIModel.
     * If the background parameter is null, the background will be removed.
     *
     * @param background The BackgroundUIModel to be applied, or null to remove the background.
     */
    private fun setUpBackground(background: BackgroundUIModel?) {
        if (background != null) {
            applyBackground(background)
        } else {
            this.background = null
        }
    }

    /**
     * Updates the UI model of the `MenuListSwitchItemView`.
     * Retrieves the text style, leading icon style, and background from `updateModel` and sets
     * them to the corresponding views.
     */
    override fun refresh() {
        // Rebuilt from the defaults on every call, not from the current look, so a null part
        // restores the default. The switch, divider, margins and padding are left unchanged.
        val textItemStyle = updateModel.primaryTextUIModel?.let { mergeTextStyle(DefaultUIModels.defaultTextStyle, it) }
            ?: DefaultUIModels.defaultTextStyle
        primaryView.setPropertiesFromUIModel(textItemStyle)
        val leadingIconStyle = updateModel.leadingIconUIModel?.let { mergeImageOptions(DefaultUIModels.defaultIconUiModel, it) }
            ?: DefaultUIModels.defaultIconUiModel
        leadingIconView.setPropertiesFromUIModel(leadingIconStyle)
        setUpBackground(updateModel.background)
    }

    /**
     * Method implemented from [ListItemContract] interface.
     * It sets the visibility of the divider view to VISIBLE, making it visible to the user.
     */
    override fun showDivider() {
        dividerView.visibility = VISIBLE
    }

    /**
     * Method implemented from [ListItemContract] interface.
     * It sets the visibility of the divider view to GONE, making it invisible and not occupying any space.
     */
    override fun hideDivider() {
        dividerView.visibility = GONE
    }


    /** Sets the constraints for the primary text view.  */
    private fun setPrimaryViewConstraints(cs: ConstraintSet) {
        cs.connect(primaryView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
        cs.connect(primaryView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
        cs.connect(primaryView.id, ConstraintSet.START, leadingIconView.id, ConstraintSet.END)
        // The text ends where the switch starts, so it never runs under the switch.
        cs.connect(primaryView.id, ConstraintSet.END, trailingSwitchView.id, ConstraintSet.START)
    }

    /** Sets the constraints for the leading icon view.  */
    private fun setLeadingIconViewConstraints(cs: ConstraintSet) {
        cs.connect(leadingIconView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
        cs.connect(leadingIconView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
        cs.connect(leadingIconView.id, ConstraintSet.START, this.id, ConstraintSet.START)
    }

    /**
     * Sets the constraints for the trailing switch view.
     */
    private fun setTrailingActionViewConstraints(cs: ConstraintSet) {
        // Unlike the action row, there is no START link back to the text, so this is not a chain.
        // The switch's position depends only on the layout's end edge, and the text takes whatever
        // space remains.
        cs.connect(trailingSwitchView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
        cs.connect(
            trailingSwitchView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM
        )
        cs.connect(trailingSwitchView.id, ConstraintSet.END, this.id, ConstraintSet.END)
    }

    /** Sets the constraints for the divider view.  */
    private fun setDividerViewConstraints(cs: ConstraintSet) {
        // There is no TOP constraint, so the divider sits on the bottom edge at full width.
        cs.connect(dividerView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
        cs.connect(dividerView.id, ConstraintSet.START, this.id, ConstraintSet.START)
        cs.connect(dividerView.id, ConstraintSet.END, this.id, ConstraintSet.END)
    }

    /**
     * Sides map as left→start, right→end, then top and bottom, and each value goes through MathUtils.round
     * and then toInt. A null model, a null side, or params that are not MarginLayoutParams leave
     * the margins unchanged.
     */
    fun applyMargins(marginInDp: MarginInDp?) {
        val topMargin = marginInDp?.top?.let { MathUtils.dpToPx(it).toInt() }
        val bottomMargin = marginInDp?.bottom?.let { MathUtils.dpToPx(it).toInt() }

        val startMargin = marginInDp?.left?.let { MathUtils.dpToPx(it).toInt() }
        val endMargin = marginInDp?.right?.let { MathUtils.dpToPx(it).toInt() }

        val layoutParams = this.layoutParams as? MarginLayoutParams
        layoutParams?.let {
            topMargin?.let {
                layoutParams.topMargin = it
            }
            bottomMargin?.let {
                layoutParams.bottomMargin = it
            }
            startMargin?.let {
                layoutParams.marginStart = it
            }
            endMargin?.let {
                layoutParams.marginEnd = it
            }
            // Reassigning the params requests a new layout. Changing its fields alone would not.
            this.layoutParams = layoutParams
        }
    }

    /**
     * Uses the same side mapping as applyMargins. Each setPaddingRelative rereads the other sides'
     * current padding, so sides set earlier are kept and null sides stay as they are.
     */
    fun applyPadding(paddingInDp: PaddingInDp?) {
        val topPadding = paddingInDp?.top?.let { MathUtils.dpToPx(it).toInt() }
        val bottomPadding = paddingInDp?.bottom?.let { MathUtils.dpToPx(it).toInt() }

        val startPadding = paddingInDp?.left?.let { MathUtils.dpToPx(it).toInt() }
        val endPadding = paddingInDp?.right?.let { MathUtils.dpToPx(it).toInt() }

        topPadding?.let {
            setPaddingRelative(paddingStart, it, paddingEnd, paddingBottom)
        }
        bottomPadding?.let {
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, it)
        }
        startPadding?.let {
            setPaddingRelative(it, paddingTop, paddingEnd, paddingBottom)
        }
        endPadding?.let {
            setPaddingRelative(paddingStart, paddingTop, it, paddingBottom)
        }
    }

}
