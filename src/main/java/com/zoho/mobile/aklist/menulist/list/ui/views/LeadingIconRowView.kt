/*
 * Builds a list row as a ConstraintLayout that holds two stacked text views beside a leading icon,
 * with a divider along the bottom. Construction first resolves each child's UI model: the config
 * value is passed as updates over a default, or the default is used alone when config has none. It
 * then adds the four children, passes edge pairings for each child through an n_2 instance, and
 * applies background, margins and padding from config. The theme model is read only by refresh,
 * which restyles the texts, the icon and the background in place. hideDivider and showDivider,
 * from ListItemContract, switch the divider's visibility.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.mobile.aklist.R
import app.ui.listitem.MLIconDualTextItemUIModel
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
import app.text.IconView
import app.ui.model.MLIconDualTextItemSelectedUIModel
import ui.model.BackgroundUIModel
import app.util3.AppUtils

/**
 * Leading icon row layout with:
 * - [primaryView] : top text
 * - [secondaryView] : text below primary
 * - [leadingIconView] : icon at start
 */
class LeadingIconRowView(
    context: Context, private val config: MLIconDualTextItemUIModel, private val theme: MLIconDualTextItemSelectedUIModel
) : ConstraintLayout(context, null, 0), ListItemContract {

    /**
     * Each child is created once in init and kept; refresh only changes the properties of these
     * instances and never replaces them.
     */
    private val primaryView: AkTextView
    private val secondaryView: AkTextView
    private val leadingIconView: IconView
    private val dividerView: DividerView

    init {
        // Every pairing against the row's own edges passes this.id as the anchor, so the row needs
        // a real id before those calls; without one it would have View.NO_ID.
        id = View.generateViewId()

        removeAllViews()
        // A newly constructed view has no layout params, so this branch runs in init and makes the
        // row fill its parent's width and wrap its content's height. FrameLayout.LayoutParams
        // extends MarginLayoutParams, which is the type applyMargins casts to.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // step 1: primary text view
        this.primaryView = AkTextView(
            context, akTextUIModel = config.primaryTextUIModel?.let {
                // When primaryTextUIModel is null the default text style is used as is; otherwise
                // the config model is passed as updates over that default.
                AppUtils.mergeTextStyle(
                    DefaultUIModels.defaultTextStyle, updates = it
                )
            } ?: DefaultUIModels.defaultTextStyle, 1, viewId = null
        )

        // step 2: secondary text view
        this.secondaryView = AkTextView(
            context, akTextUIModel = config.secondaryTextUIModel?.let {
                // This uses the same fallback as the primary text, with secondaryTextUIModel as
                // the updates.
                AppUtils.mergeTextStyle(
                    DefaultUIModels.defaultTextStyle, updates = it
                )
            } ?: DefaultUIModels.defaultTextStyle,
            1,
            viewId = null
        )

        // step 3: leading icon
        this.leadingIconView = IconView(
            context, config.leadingIconUIModel?.let {
                // The icon model is combined with mergeImageOptions over the icon default, and the
                // view also receives R.style.style_icon_Icon.
                AppUtils.mergeImageOptions(
                    DefaultUIModels.defaultIconUiModel, updates = it
                )
            } ?: DefaultUIModels.defaultIconUiModel,
            R.style.style_icon_Icon, 1
        )

        // The divider gets a freshly generated id, which is the id that setDividerViewConstraints
        // passes for it.
        this.dividerView = DividerView(
            context = context,
            dividerUIModel = config.dividerUIModel?.let {
                AppUtils.mergeSpacing(
                    DefaultUIModels.defaultDividerUiModel, updates = it
                )
            } ?: DefaultUIModels.defaultDividerUiModel,
            parent = DividerLayoutType.CONSTRAINT_LAYOUT,
            id = View.generateViewId()
        )


        // All four children are in the hierarchy before the n_2 instance receives this row through
        // c.
        addView(primaryView)
        addView(secondaryView)
        addView(leadingIconView)
        addView(dividerView)

        val constraintSet = n_2()
        constraintSet.c(this)

        // setPrimaryViewConstraints runs before setLeadingIconViewConstraints, yet it already
        // passes leadingIconView.id; this works because every child was constructed above.
        setPrimaryViewConstraints(constraintSet)
        setSecondaryViewConstraints(constraintSet)
        setLeadingIconViewConstraints(constraintSet)
        setDividerViewConstraints(constraintSet)

        constraintSet.a(this)


        // Background, margins and padding read only config here; theme values are not applied
        // until refresh is called.
        setUpBackground(config.background)

        applyMargins(config.marginInDp)

        applyPadding(config.paddingInDp)

        /*
        Full view hierarchy :
                    LeadingIconRowView
                      ├── primaryView (AkTextView)
                      ├── secondaryView (AkTextView)
                      ├── leadingIconView (IconView)
                      └── dividerView (DividerView)
        */


    }

    /**
     * The divider's BOTTOM, START and END are paired with the matching edges of this row, which
     * keeps it at the bottom across the full width.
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
     * The icon is paired with this row at TOP, BOTTOM and START only. No END pairing is passed for
     * it; instead, both texts pair their START with the icon's END.
     */
    private fun setLeadingIconViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            leadingIconView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP
        )

        constraintSet.d(
            leadingIconView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM
        )

        constraintSet.d(
            leadingIconView.id, ConstraintSet.START, this.id, ConstraintSet.START
        )

    }

    /**
     * A null model sets background to null. As a result, a refresh with a null theme background
     * also drops whatever config.background applied in init.
     */
    private fun setUpBackground(backgroundUIModel: BackgroundUIModel?) {
        if (backgroundUIModel != null) {
            applyBackground(this, backgroundUIModel)
        } else {
            background = null
        }
    }

    /**
     * GONE, rather than INVISIBLE, means the hidden divider takes no space in the layout;
     * showDivider brings it back with VISIBLE.
     */
    override fun hideDivider() {
        dividerView.visibility = GONE
    }

    /**
     * Restyles the existing children from theme instead of config. Each merge uses the default
     * model as its base, not the config model, so a value set only in config does not survive. For
     * example, with a null theme.primaryTextUIModel the primary text gets
     * DefaultUIModels.defaultTextStyle unchanged.
     */
    override fun refresh() {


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


        // The leading icon is restyled here as well, using the same default-based merge as in
        // init.
        leadingIconView.setPropertiesFromUIModel(
            uiModel = theme.leadingIconUIModel?.let {
                AppUtils.mergeImageOptions(
                    DefaultUIModels.defaultIconUiModel, updates = it
                )
            } ?: DefaultUIModels.defaultIconUiModel
        )

        setUpBackground(theme.background)
    }

    override fun showDivider() {
        dividerView.visibility = VISIBLE
    }

    /**
     * Primary pairs its TOP with the row, its START with the icon's END and its END with the row's
     * END, so it takes the space after the icon.
     */
    private fun setPrimaryViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            primaryView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP
        )

        constraintSet.d(
            primaryView.id, ConstraintSet.START, leadingIconView.id, ConstraintSet.END
        )

        constraintSet.d(
            primaryView.id, ConstraintSet.END, this.id, ConstraintSet.END
        )

    }

    /**
     * Secondary pairs its TOP with primary's BOTTOM so that it stacks below primary, and it uses
     * the same START and END anchors as primary.
     */
    private fun setSecondaryViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            secondaryView.id, ConstraintSet.TOP, primaryView.id, ConstraintSet.BOTTOM
        )

        constraintSet.d(
            secondaryView.id, ConstraintSet.START, leadingIconView.id, ConstraintSet.END
        )

        constraintSet.d(
            secondaryView.id, ConstraintSet.END, this.id, ConstraintSet.END
        )

    }

    /**
     * Each non-null side is converted with MathUtils.dpToPx and truncated by toInt, so a 7.5 px
     * result becomes 7. A null margin, or a null side within it, leaves that margin as it was.
     * left maps to marginStart and right to marginEnd, so under a right-to-left layout the left
     * value lands on the right.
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

            // Writing lp back through layoutParams applies the edits and requests a new layout. If
            // the params are not MarginLayoutParams, the as? cast yields null, the block is
            // skipped and no margin changes.
            layoutParams = lp
        }

    }

    /**
     * Converts each side the same way as applyMargins, then updates one side per
     * setPaddingRelative call and passes the current values for the other three. Example: with top
     * = 4 and all other sides null, only paddingTop changes. left and right map to start and end.
     */
    fun applyPadding(padding: PaddingInDp?) {

        val topPx = padding?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val bottomPx = padding?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val startPx = padding?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val endPx = padding?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        // Each call reads paddingStart, paddingTop and the other getters after the previous call
        // has run, so later lines keep the sides that earlier lines just set.
        topPx?.let { setPaddingRelative(paddingStart, it, paddingEnd, paddingBottom) }

        bottomPx?.let { setPaddingRelative(paddingStart, paddingTop, paddingEnd, it) }

        startPx?.let { setPaddingRelative(it, paddingTop, paddingEnd, paddingBottom) }

        endPx?.let { setPaddingRelative(paddingStart, paddingTop, it, paddingBottom) }
    }
}
