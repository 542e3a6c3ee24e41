/*
 * Builds one menu-list row in code from a leading icon, a primary text and a bottom divider inside
 * a ConstraintLayout, each styled by merging its part of the item model onto the DefaultUIModels
 * default. Init creates and adds the three children, constrains them through one ConstraintSet,
 * then applies background, margins and padding from the item model. Later, refresh restyles only
 * text, icon and background from the update model, and the ListItemContract methods toggle the
 * divider.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import util.MathUtils
import viewext.applyBackground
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
import app.ui.model.MLIconTextItemSelectedUIModel
import defaults.DefaultUIModels
import contract.ListItemContract
import ui.model.BackgroundUIModel
import itemmodels.MLIconTextItemUIModel
import merge.mergeImageOptions
import merge.mergeSpacing
import merge.mergeTextStyle

/**
 * Suppresses the lint check for custom views lacking the standard View constructors; this view is
 * built only in code, with its models.
 */
@SuppressLint("ViewConstructor")
internal class MenuListItemView(
    context: Context,
    private val itemModel: MLIconTextItemUIModel,
    private val updateModel: MLIconTextItemSelectedUIModel
) : ConstraintLayout(context, null, 0), ListItemContract {

    private val primaryView: AkTextView
    private val leadingIconView: IconView
    private val dividerView: DividerView

    init {
        // The ConstraintSet connections use this.id as the parent anchor, so the id is set first.
        id = generateViewId()
        removeAllViews()
        // Starting with FrameLayout.LayoutParams, a MarginLayoutParams subtype, lets applyMargins
        // below edit the margins.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        }

        // Apply defaults
        val textItemStyle =
            itemModel.primaryTextUIModel?.let { mergeTextStyle(DefaultUIModels.defaultTextStyle, it) } ?: DefaultUIModels.defaultTextStyle
        // The text style is the item's text model merged onto the default text style, or the default itself
        // when it is null. The icon and divider styles below follow the same rule.
        primaryView = AkTextView(context, textItemStyle, 1, 2131361911)
        val leadingIconStyle =
            itemModel.leadingIconUIModel?.let { mergeImageOptions(DefaultUIModels.defaultIconUiModel, it) } ?: DefaultUIModels.defaultIconUiModel
        leadingIconView = IconView(context, leadingIconStyle, 2131361910, 1)
        val dividerStyle =
            itemModel.dividerUIModel?.let { mergeSpacing(DefaultUIModels.defaultDividerUiModel, it) } ?: DefaultUIModels.defaultDividerUiModel
        dividerView = DividerView(context, dividerStyle, DividerLayoutType.CONSTRAINT_LAYOUT, 2131361882)

        // Children go in before clone so the set has an entry for each of them.
        addView(primaryView)
        addView(leadingIconView)
        addView(dividerView)

        // Connections are collected in the set and only take effect at applyTo.
        val cs = ConstraintSet()
        cs.clone(this)
        setPrimaryViewConstraints(cs)
        setLeadingIconViewConstraints(cs)
        setDividerViewConstraints(cs)
        cs.applyTo(this)
        setUpBackground(itemModel.background)
        applyMargins(itemModel.marginInDp)
        applyPadding(itemModel.paddingInDp)
    }

    /**
     * Null clears the background rather than leaving the earlier one in place.
     */
    private fun setUpBackground(backgroundUiModel: BackgroundUIModel?) {
        if (backgroundUiModel != null) {
            applyBackground(backgroundUiModel)
        } else {
            background = null
        }
    }

    /**
     * Rebuilds the text and icon styles from updateModel on every call and falls back to the
     * defaults when a part is null; the divider style, margins and padding stay as init set them.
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
     * GONE frees the divider's space in the row, where INVISIBLE would keep it.
     */
    override fun hideDivider() {
        dividerView.visibility = GONE
    }

    /** Sets the constraints for the primary text view.  */
    private fun setPrimaryViewConstraints(cs: ConstraintSet) {
        // Tying both top and bottom to the parent centres the text vertically.
        cs.connect(
            primaryView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP
        )
        cs.connect(
            primaryView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM
        )
        cs.connect(
            primaryView.id, ConstraintSet.START, leadingIconView.id, ConstraintSet.END
        )
        // With no trailing view, the text runs from the icon's end to the row's end.
        cs.connect(
            primaryView.id, ConstraintSet.END, this.id, ConstraintSet.END
        )
    }

    /** Sets the constraints for the leading icon view.  */
    private fun setLeadingIconViewConstraints(cs: ConstraintSet) {
        cs.connect(
            leadingIconView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP
        )
        cs.connect(
            leadingIconView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM
        )
        // The icon is pinned to the start only; its right side is bounded by the text's start
        // link, not here.
        cs.connect(
            leadingIconView.id, ConstraintSet.START, this.id, ConstraintSet.START
        )
    }

    /**
     * Sets the constraints for the divider view.
     */
    private fun setDividerViewConstraints(cs: ConstraintSet) {
        // With no top link, the divider hugs the bottom edge and spans the full width.
        cs.connect(
            dividerView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM
        )
        cs.connect(
            dividerView.id, ConstraintSet.START, this.id, ConstraintSet.START
        )
        cs.connect(
            dividerView.id, ConstraintSet.END, this.id, ConstraintSet.END
        )
    }

    /**
     * Sides map as left→start, right→end, top, bottom, and each value goes through MathUtils.round
     * and then toInt. Margins stay as they are when the model is null, when a side is null, or
     * when the layout params are not MarginLayoutParams.
     */
    fun applyMargins(marginInDp: MarginInDp?) {
        // toInt drops any fractional part of the dpToPx result, so the pixel margin is truncated
        // toward zero.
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
            // Assigning back through setLayoutParams requests a layout so the new margins show.
            this.layoutParams = layoutParams
        }
    }

    /**
     * Converts like applyMargins: left maps to start and right to end, and a null model or side
     * leaves that padding untouched.
     */
    fun applyPadding(paddingInDp: PaddingInDp?) {
        val topPadding = paddingInDp?.top?.let { MathUtils.dpToPx(it).toInt() }
        val bottomPadding = paddingInDp?.bottom?.let { MathUtils.dpToPx(it).toInt() }

        val startPadding = paddingInDp?.left?.let { MathUtils.dpToPx(it).toInt() }
        val endPadding = paddingInDp?.right?.let { MathUtils.dpToPx(it).toInt() }

        // Four separate setPaddingRelative calls, each reading the current other sides; with top
        // 8, right 12 and the rest null, only top and end change while start and bottom keep their
        // earlier values.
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
