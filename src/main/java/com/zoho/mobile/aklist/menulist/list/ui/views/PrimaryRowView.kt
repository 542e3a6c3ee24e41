/*
 * Shows a row of two stacked text lines with a divider along its bottom edge, laid out in a
 * ConstraintLayout. The constructor styles every child from uiModel, each part combined with its
 * default, and sets margins and padding once. refresh later restyles the two texts and the
 * background from rowModel only, leaving margins, padding and the divider style as built. The
 * ListItemContract methods let a caller toggle the divider and trigger that restyle.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.MarginInDp
import app.model.PaddingInDp
import app.text.AkTextView
import app.text.DividerLayoutType
import app.text.DividerView
import app.ui.model.MLDualTextItemSelectedUIModel
import app.util3.AppUtils
import androidx.constraintlayout.widget.ConstraintSet as ConstraintSetBuilder
import contract.ListItemContract
import defaults.DefaultUIModels
import app.units.dpToPx
import app.ui.listitem.MLDualTextItemUIModel
import viewext.applyBackground
import ui.model.BackgroundUIModel

class PrimaryRowView(context: Context, private val uiModel: MLDualTextItemUIModel,
                     private val rowModel: MLDualTextItemSelectedUIModel
) :
    ConstraintLayout(context, null, 0), ListItemContract {

    /**
     * A null primaryTextUIModel uses defaultTextStyle directly; otherwise AppUtils.mergeTextStyle
     * gets the default first and the override second, the same order used for the secondary line
     * and in refresh.
     */
    private val primaryView: AkTextView =
        AkTextView(
            context = context,
            akTextUIModel = uiModel.primaryTextUIModel?.let { override -> DefaultUIModels.defaultTextStyle.let { AppUtils.mergeTextStyle(it, override) } } ?: DefaultUIModels.defaultTextStyle,
            parent = 1,
            viewId = com.zoho.mobile.aklist.R.id.arpn_dual_text_item_primary_view
        )
    private val secondaryView: AkTextView =
        AkTextView(
            context = context,
            akTextUIModel = uiModel.secondaryTextUIModel?.let { AppUtils.mergeTextStyle(DefaultUIModels.defaultTextStyle, it) }
                ?: DefaultUIModels.defaultTextStyle,
            parent = 1,
            viewId = com.zoho.mobile.aklist.R.id.arpn_dual_text_item_secondary_view
        )

    private val dividerView: DividerView =
        DividerView(context,
            uiModel.dividerUIModel?.let { AppUtils.mergeSpacing(DefaultUIModels.defaultDividerUiModel, it) }
                ?: DefaultUIModels.defaultDividerUiModel,
            DividerLayoutType.CONSTRAINT_LAYOUT,
            com.zoho.mobile.aklist.R.id.arpn_dual_text_item_divider
        )

    init {
        // A fresh id is generated on each construction, since the constraints below connect the
        // children to this view's id.
        id = View.generateViewId()
        removeAllViews()
        if (layoutParams == null) {
            layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }

        // Children are added first because ConstraintSet.applyTo only sets constraints on views
        // already in the layout.
        addView(primaryView)
        addView(secondaryView)
        addView(dividerView)

        // In ConstraintSet, side 3 is TOP, 4 BOTTOM, 6 START and 7 END: the primary line hangs
        // from the top, the secondary line's top meets the primary's bottom, and the divider is
        // pinned to the bottom, each spanning start to end.
        ConstraintSetBuilder().apply {
            clone(this@PrimaryRowView)
            setPrimaryViewConstraints(this)
            setSecondaryViewConstraints(this)
            setDividerViewConstraints(this)
            applyTo(this@PrimaryRowView)
        }

        setUpBackground(uiModel.background)
        applyMargins(uiModel.marginInDp)
        applyPadding(uiModel.paddingInDp)
    }

    private fun setDividerViewConstraints(builder: ConstraintSetBuilder) {
        builder.apply {
            connect(dividerView.id, 4, this@PrimaryRowView.id, 4)
            connect(dividerView.id, 6, this@PrimaryRowView.id, 6)
            connect(dividerView.id, 7, this@PrimaryRowView.id, 7)
        }
    }

    private fun setPrimaryViewConstraints(builder: ConstraintSetBuilder) {
        builder.apply {
            connect(primaryView.id, 3, this@PrimaryRowView.id, 3)
            connect(primaryView.id, 6, this@PrimaryRowView.id, 6)
            connect(primaryView.id, 7, this@PrimaryRowView.id, 7)
        }
    }

    private fun setSecondaryViewConstraints(builder: ConstraintSetBuilder) {
        builder.apply {
            connect(secondaryView.id, 3, primaryView.id, 4)
            connect(secondaryView.id, 6, this@PrimaryRowView.id, 6)
            connect(secondaryView.id, 7, this@PrimaryRowView.id, 7)
        }
    }

    /**
     * A null background clears any earlier one, so a refresh with no rowModel background leaves
     * the row without the uiModel background.
     */
    private fun setUpBackground(background: BackgroundUIModel?) {
        if (background != null) {
            applyBackground(this, background)
        } else {
            this.background = null
        }
    }

    override fun hideDivider() {
        dividerView.visibility = View.GONE
    }

    override fun showDivider() {
        dividerView.visibility = View.VISIBLE
    }

    /**
     * Restyles from rowModel, not uiModel; a null text model falls back to plain defaultTextStyle
     * and replaces the style set at construction.
     */
    override fun refresh() {
        primaryView.setPropertiesFromUIModel(rowModel.primaryTextUIModel?.let {
            AppUtils.mergeTextStyle(DefaultUIModels.defaultTextStyle, it)
        } ?: DefaultUIModels.defaultTextStyle)
        secondaryView.setPropertiesFromUIModel(rowModel.secondaryTextUIModel?.let {
            AppUtils.mergeTextStyle(DefaultUIModels.defaultTextStyle, it) } ?: DefaultUIModels.defaultTextStyle)
        setUpBackground(rowModel.background)
    }

    private fun applyMargins(margin: MarginInDp?) {
        val top = margin?.top?.let { dpToPx(it).toInt() }
        val bottom = margin?.bottom?.let { dpToPx(it).toInt() }
        val start = margin?.left?.let { dpToPx(it).toInt() }
        val end = margin?.right?.let { dpToPx(it).toInt() }

        // Params that are not MarginLayoutParams skip all margins; the FrameLayout params set in
        // init qualify. Reassigning them makes the new margins take effect.
        val params = layoutParams as? MarginLayoutParams ?: return
        top?.let { params.topMargin = it }
        bottom?.let { params.bottomMargin = it }
        start?.let { params.marginStart = it }
        end?.let { params.marginEnd = it }
        layoutParams = params
    }

    private fun applyPadding(padding: PaddingInDp?) {
        val top = padding?.top?.let { dpToPx(it).toInt() }
        val bottom = padding?.bottom?.let { dpToPx(it).toInt() }
        val start = padding?.left?.let { dpToPx(it).toInt() }
        val end = padding?.right?.let { dpToPx(it).toInt() }

        // Each non-null side is applied on its own while the current values are read for the
        // others, so unspecified sides keep their padding; for example, a model with only top = 8
        // dp changes just paddingTop. Values are truncated by toInt after dpToPx.
        top?.let { setPaddingRelative(this.paddingStart, it, this.paddingEnd, this.paddingBottom) }
        bottom?.let { setPaddingRelative(this.paddingStart, this.paddingTop, this.paddingEnd, it) }
        start?.let { setPaddingRelative(it, this.paddingTop, this.paddingEnd, this.paddingBottom) }
        end?.let { setPaddingRelative(this.paddingStart, this.paddingTop, it, this.paddingBottom) }
    }
}
