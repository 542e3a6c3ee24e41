/*
 * Builds one menu-list row in code: a leading icon, a primary text, a trailing action button and a
 * bottom divider inside a ConstraintLayout. Each child's style is its part of the item model
 * merged onto the matching DefaultUIModels entry, or that entry alone when the part is null. Init
 * must create and add every child before the ConstraintSet is cloned, connected and applied, and
 * only then apply background, margins and padding. Later, refresh restyles text, icon and
 * background from the separate update model, and the ListItemContract methods toggle the divider.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import util.MathUtils
import viewext.applyBackground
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
import app.ui.model.MLIconTextWithButtonItemSelectedUIModel
import defaults.DefaultUIModels
import contract.ListItemContract
import ui.model.BackgroundUIModel
import itemmodels.MLIconTextWithButtonItemUIModel
import merge.mergeImageOptions
import merge.mergeSpacing
import merge.mergeSurface
import merge.mergeTextStyle

internal class MenuListActionItemView(
    context: Context,
    private val itemModel: MLIconTextWithButtonItemUIModel,
    private val updateModel: MLIconTextWithButtonItemSelectedUIModel
) : ConstraintLayout(context, null, 0), ListItemContract {
    /**
     * The four children are created once in init and reused by refresh and the divider toggles.
     */
    private val primaryView: AkTextView
    private val leadingIconView: IconView
    private val trailingActionView: ActionButtonLayout
    private val dividerView: DividerView

    init {
        // Every constraint below anchors to this.id, so the row needs its id before the
        // ConstraintSet is built.
        id = generateViewId()
        removeAllViews()
        // A view built in code starts without layout params; FrameLayout.LayoutParams is a
        // MarginLayoutParams, so the cast in applyMargins succeeds and the margins take effect.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        }

        // Apply defaults
        val textItemStyle =
            itemModel.primaryTextUIModel?.let { mergeTextStyle(DefaultUIModels.defaultTextStyle, it) } ?: DefaultUIModels.defaultTextStyle
        primaryView = AkTextView(context, textItemStyle, 1, 2131361911)
        val leadingIconStyle =
            itemModel.leadingIconUIModel?.let { mergeImageOptions(DefaultUIModels.defaultIconUiModel, it) } ?: DefaultUIModels.defaultIconUiModel
        leadingIconView = IconView(context, leadingIconStyle, 2131361910, 1)

        val dividerStyle =
            itemModel.dividerUIModel?.let { mergeSpacing(DefaultUIModels.defaultDividerUiModel, it) } ?: DefaultUIModels.defaultDividerUiModel
        dividerView = DividerView(context, dividerStyle, DividerLayoutType.CONSTRAINT_LAYOUT, 2131361882)

        // The button's style is merged through mergeSurface and handed to ActionButtonLayout once;
        // refresh never rebuilds it.
        val actionButtonStyle =
            itemModel.trailingActionButtonUIModel?.let { mergeSurface(DefaultUIModels.defaultActionButtonModel, it) } ?: DefaultUIModels.defaultActionButtonModel
        trailingActionView = ActionButtonLayout(context, actionButtonStyle)

        // All children are added before clone so the ConstraintSet holds an entry for each of
        // them.
        addView(primaryView)
        addView(leadingIconView)
        addView(dividerView)
        addView(trailingActionView)

        // clone copies the current layout into the set, the setters only add connections, and
        // nothing takes effect until applyTo.
        val cs = ConstraintSet()
        cs.clone(this)
        setPrimaryViewConstraints(cs)
        setLeadingIconViewConstraints(cs)
        setTrailingActionViewConstraints(cs)
        setDividerViewConstraints(cs)
        cs.applyTo(this)
        setUpBackground(itemModel.background)
        applyMargins(itemModel.marginInDp)
        applyPadding(itemModel.paddingInDp)
    }

    /**
     * A null model clears any background, so a refresh without a background removes the one set at
     * construction.
     */
    private fun setUpBackground(backgroundUiModel: BackgroundUIModel?) {
        if (backgroundUiModel != null) {
            applyBackground(backgroundUiModel)
        } else {
            background = null
        }
    }

    /**
     * Styles are rebuilt from the defaults plus updateModel, and a null part restores the default.
     * Here updateModel.background is the background. The action button, divider, margins and padding keep
     * their construction-time settings.
     */
    override fun refresh() {
        val textItemStyle =
            updateModel.primaryTextUIModel?.let { mergeTextStyle(DefaultUIModels.defaultTextStyle, it) } ?: DefaultUIModels.defaultTextStyle
        primaryView.setPropertiesFromUIModel(textItemStyle)
        val leadingIconStyle =
            updateModel.leadingIconUIModel?.let { mergeImageOptions(DefaultUIModels.defaultIconUiModel, it) } ?: DefaultUIModels.defaultIconUiModel
        leadingIconView.setPropertiesFromUIModel(leadingIconStyle)
        setUpBackground(updateModel.background)
    }

    override fun showDivider() {
        dividerView.visibility = VISIBLE
    }

    /**
     * GONE frees the space the divider took, where INVISIBLE would keep it.
     */
    override fun hideDivider() {
        dividerView.visibility = GONE
    }

    /** Sets the constraints for the primary text view.  */
    private fun setPrimaryViewConstraints(cs: ConstraintSet) {
        cs.connect(primaryView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
        cs.connect(primaryView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
        cs.connect(primaryView.id, ConstraintSet.START, leadingIconView.id, ConstraintSet.END)
        // Together with the button's start tied to the text's end, this links text and button both
        // ways into a horizontal chain between the icon and the row's end.
        cs.connect(primaryView.id, ConstraintSet.END, trailingActionView.id, ConstraintSet.START)
    }

    /** Sets the constraints for the leading icon view.  */
    private fun setLeadingIconViewConstraints(cs: ConstraintSet) {
        cs.connect(leadingIconView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
        cs.connect(leadingIconView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
        cs.connect(leadingIconView.id, ConstraintSet.START, this.id, ConstraintSet.START)
    }

    /**
     * Sets the constraints for the trailing action button view.
     */
    private fun setTrailingActionViewConstraints(cs: ConstraintSet) {
        cs.connect(trailingActionView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
        cs.connect(trailingActionView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
        cs.connect(trailingActionView.id, ConstraintSet.END, this.id, ConstraintSet.END)
        cs.connect(trailingActionView.id, ConstraintSet.START, primaryView.id, ConstraintSet.END)
    }

    /** Sets the constraints for the divider view.  */
    private fun setDividerViewConstraints(cs: ConstraintSet) {
        // With no top link, the divider sits on the bottom edge and spans from start to end.
        cs.connect(dividerView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
        cs.connect(dividerView.id, ConstraintSet.START, this.id, ConstraintSet.START)
        cs.connect(dividerView.id, ConstraintSet.END, this.id, ConstraintSet.END)
    }

    fun getTrailingActionButtonView(): ActionButtonLayout {
        return trailingActionView
    }

    /**
     * Each side goes through MathUtils.dpToPx, and toInt drops any fraction; left maps to
     * marginStart and right to marginEnd, so in a right-to-left layout the left value lands on the
     * right. A null model or side keeps that margin.
     */
    fun applyMargins(marginInDp: MarginInDp?) {
        val topMargin = marginInDp?.top?.let { MathUtils.dpToPx(it).toInt() }
        val bottomMargin = marginInDp?.bottom?.let { MathUtils.dpToPx(it).toInt() }

        val startMargin = marginInDp?.left?.let { MathUtils.dpToPx(it).toInt() }
        val endMargin = marginInDp?.right?.let { MathUtils.dpToPx(it).toInt() }

        // Params that are not MarginLayoutParams give null here, and then nothing changes.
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
            // Assigning back goes through setLayoutParams, which requests a new layout so the
            // edited margins show.
            this.layoutParams = layoutParams
        }
    }

    /**
     * Left maps to start and right to end, each side converted like the margins; a null side keeps
     * its current padding.
     */
    fun applyPadding(paddingInDp: PaddingInDp?) {
        val topPadding = paddingInDp?.top?.let { MathUtils.dpToPx(it).toInt() }
        val bottomPadding = paddingInDp?.bottom?.let { MathUtils.dpToPx(it).toInt() }

        val startPadding = paddingInDp?.left?.let { MathUtils.dpToPx(it).toInt() }
        val endPadding = paddingInDp?.right?.let { MathUtils.dpToPx(it).toInt() }

        // Each side is its own setPaddingRelative call reading the other three current values, so
        // earlier sides carry forward; top 8 and left 4 with the rest null change only top and
        // start.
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
