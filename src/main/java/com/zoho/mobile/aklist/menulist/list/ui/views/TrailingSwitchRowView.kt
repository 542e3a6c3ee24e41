/*
 * Builds a list row as a ConstraintLayout with two stacked texts at the start, an AkSwitchView at
 * the end spanning the row's height, and a divider along the bottom. Init combines each config
 * model with its default, adds the children, records their edge pairings through an n_2 instance,
 * and then applies background, margins and padding. refresh restyles the texts and the background
 * from the theme model only. The switch keeps the model it received in init.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.mobile.aklist.R
import app.ui.listitem.MLDualTextWithSwitchItemUIModel
import contract.ListItemContract
import defaults.DefaultUIModels
import g0.n_2
import util.MathUtils
import app.model.MarginInDp
import app.model.PaddingInDp
import viewext.applyBackground
import app.text.AkTextView
import app.text.DividerLayoutType
import app.text.DividerView
import app.ui.model.MLDualTextWithSwitchItemSelectedUIModel
import ui.model.BackgroundUIModel
import app.util3.AppUtils

/**
 * Trailing switch row with:
 * - [primaryView] : top text at top
 * - [secondaryView] : text below primary
 * - [trailingSwitchView] : full vertical span
 */
class TrailingSwitchRowView(
    context: Context,
    private val config: MLDualTextWithSwitchItemUIModel,
    private val theme: MLDualTextWithSwitchItemSelectedUIModel
) : ConstraintLayout(context, null, 0), ListItemContract {


    /**
     * The children are built once in init. trailingSwitchView is public, while the texts and the
     * divider are private.
     */
    private val primaryView: AkTextView
    private val secondaryView: AkTextView
    private val dividerView: DividerView
    val trailingSwitchView: AkSwitchView

    init {

        // The row's own id is passed as the anchor in every pairing with the row's edges, so it
        // must be generated before those pairings.
        id = View.generateViewId()

        removeAllViews()

        // This runs in init, when a new view has no layout params yet. The result is a full-width,
        // wrap-height FrameLayout.LayoutParams, which is the MarginLayoutParams that applyMargins
        // needs.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // step 1: primary text view
        this.primaryView = AkTextView(
            context,
            akTextUIModel = config.primaryTextUIModel?.let {
                // A null primaryTextUIModel falls back to the default text style; otherwise the
                // config model is passed as updates over it.
                AppUtils.mergeTextStyle(
                    DefaultUIModels.defaultTextStyle, updates = it
                )
            } ?: DefaultUIModels.defaultTextStyle,
            1,
            viewId = null
        )

        // step 2: secondary text view
        this.secondaryView = AkTextView(
            context,
            akTextUIModel = config.secondaryTextUIModel?.let {
                AppUtils.mergeTextStyle(
                    DefaultUIModels.defaultTextStyle, updates = it
                )
            } ?: DefaultUIModels.defaultTextStyle,
            1,
            viewId = null
        )

        // step 3: divider view (takes full width)
        this.dividerView = DividerView(
            context = context,
            dividerUIModel = config.dividerUIModel?.let {
                // mergeSpacing combines config.dividerUIModel with the divider default. The
                // generated id is the one the divider pairings pass.
                AppUtils.mergeSpacing(
                    DefaultUIModels.defaultDividerUiModel, updates = it
                )
            } ?: DefaultUIModels.defaultDividerUiModel,
            parent = DividerLayoutType.CONSTRAINT_LAYOUT,
            id = View.generateViewId()
        )


        // step 4: trailing switch view (takes full height)
        this.trailingSwitchView = AkSwitchView(
            context, config.trailingSwitchUIModel?.let {
                // The switch model is combined through mergeCard over defaultSwitchUIModel, and
                // the default alone is used when config has none.
                AppUtils.mergeCard(
                    DefaultUIModels.defaultSwitchUIModel, updates = it
                )
            } ?: DefaultUIModels.defaultSwitchUIModel
        )
        // The children are added before n_2 receives this row through c.
        addView(primaryView)
        addView(secondaryView)
        addView(dividerView)
        addView(trailingSwitchView)

        val constraintSet = n_2()
        constraintSet.c(this)

        // Both text setters pass trailingSwitchView.id; that id comes from the switch constructed
        // in step 4, so the switch must be created before these calls.
        setPrimaryViewConstraints(constraintSet)
        setSecondaryViewConstraints(constraintSet)
        setTrailingActionViewConstraints(constraintSet)
        setDividerViewConstraints(constraintSet)

        constraintSet.a(this)

        setUpBackground(config.background)

        applyMargins(config.marginInDp)

        applyPadding(config.paddingInDp)


        /*
        // note: view tree
                TrailingSwitchRowView
                      ├── primaryView (AkTextView) - title
                      ├── secondaryView (AkTextView) - description
                      ├── dividerView (DividerView) - bottom
                      └── trailingSwitchView (AkSwitchView) - vertical span
        */

    }

    /**
     * The divider's BOTTOM, START and END are paired with the row's matching edges, placing it
     * full width at the bottom.
     */
    private fun setDividerViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            dividerView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM
        )

        constraintSet.d(
            dividerView.id, ConstraintSet.START, this.id, ConstraintSet.START
        )

        constraintSet.d(
            dividerView.id, ConstraintSet.END, this.id, ConstraintSet.END
        )


    }

    /**
     * A null model clears the background, so a refresh with a null theme background also drops the
     * background applied from config.
     */
    private fun setUpBackground(backgroundUIModel: BackgroundUIModel?) {
        if (backgroundUIModel != null) {
            applyBackground(this, backgroundUIModel)
        } else {
            background = null
        }
    }

    /**
     * GONE removes the divider from layout space; showDivider restores it with VISIBLE.
     */
    override fun hideDivider() {
        dividerView.visibility = GONE
    }

    /**
     * Restyles the texts and the background from theme. Each text merge starts from the default
     * style, not the config model, so config-only text values are replaced. For example, a null
     * theme.primaryTextUIModel yields DefaultUIModels.defaultTextStyle. The switch is not restyled
     * here.
     */
    override fun refresh() {

        val theme = theme

        primaryView.setPropertiesFromUIModel(
            uiModel = theme.primaryTextUIModel?.let {
                AppUtils.mergeTextStyle(
                    DefaultUIModels.defaultTextStyle, updates = it
                )
            } ?: DefaultUIModels.defaultTextStyle
        )

        secondaryView.setPropertiesFromUIModel(
            uiModel = theme.secondaryTextUIModel?.let {
                AppUtils.mergeTextStyle(
                    DefaultUIModels.defaultTextStyle, updates = it
                )
            } ?: DefaultUIModels.defaultTextStyle
        )

        setUpBackground(theme.background)
    }

    override fun showDivider() {
        dividerView.visibility = VISIBLE
    }

    /**
     * Primary pairs its TOP and START with the row and its END with the switch's START, so the
     * title stops before the switch.
     */
    private fun setPrimaryViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            primaryView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP
        )

        constraintSet.d(
            primaryView.id, ConstraintSet.START, this.id, ConstraintSet.START
        )

        constraintSet.d(
            primaryView.id, ConstraintSet.END, trailingSwitchView.id, ConstraintSet.START
        )


    }

    /**
     * Secondary pairs its TOP with primary's BOTTOM, and its START and END with the row's start
     * and the switch's start directly rather than with primary's edges, so its width does not
     * depend on the title's.
     */
    private fun setSecondaryViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            secondaryView.id, ConstraintSet.TOP, primaryView.id, ConstraintSet.BOTTOM
        )

        constraintSet.d(
            secondaryView.id, ConstraintSet.START, this.id, ConstraintSet.START
        )

        constraintSet.d(
            secondaryView.id, ConstraintSet.END, trailingSwitchView.id, ConstraintSet.START
        )

    }

    /**
     * The switch pairs TOP and BOTTOM with the row for the full height and END with the row's END.
     * No START pairing is passed for it; the texts pair their END with its START instead.
     */
    private fun setTrailingActionViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            trailingSwitchView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP
        )

        constraintSet.d(
            trailingSwitchView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM
        )

        constraintSet.d(
            trailingSwitchView.id, ConstraintSet.END, this.id, ConstraintSet.END
        )


    }

    /**
     * Each non-null side is converted with MathUtils.dpToPx and truncated by toInt, so a 3.5 px
     * result becomes 3. A null side leaves that margin unchanged. left maps to marginStart and
     * right to marginEnd.
     */
    fun applyMargins(margin: MarginInDp?) {

        val topPx = margin?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val bottomPx = margin?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val startPx = margin?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val endPx = margin?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->

            topPx?.let { lp.topMargin = it }
            bottomPx?.let { lp.bottomMargin = it }

            startPx?.let { lp.marginStart = it }
            endPx?.let { lp.marginEnd = it }

            // Assigning lp back applies the margins and requests a layout. If the params are not
            // MarginLayoutParams, the as? cast skips the whole block.
            layoutParams = lp
        }

    }

    /**
     * Converts each side like applyMargins, then sets only that side through setPaddingRelative
     * and passes the current values for the rest. Example: bottom = 8 with the others null changes
     * only paddingBottom.
     */
    fun applyPadding(padding: PaddingInDp?) {

        val topPx = padding?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val bottomPx = padding?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val startPx = padding?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val endPx = padding?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        // Because every call re-reads the padding getters, the order of these four lines does not
        // matter and no side set earlier is reset.
        topPx?.let { setPaddingRelative(paddingStart, it, paddingEnd, paddingBottom) }

        bottomPx?.let { setPaddingRelative(paddingStart, paddingTop, paddingEnd, it) }

        startPx?.let { setPaddingRelative(it, paddingTop, paddingEnd, paddingBottom) }

        endPx?.let { setPaddingRelative(paddingStart, paddingTop, it, paddingBottom) }
    }
}
