/*
 * Builds a list row as a ConstraintLayout with a title and a description on the start side, an
 * ActionButtonLayout at the end spanning the row's height, and a divider along the bottom. Init
 * combines each config UI model with its default, adds the four children, records their edge
 * pairings through an n_2 instance, and then applies background, margins and padding from config.
 * refresh later restyles the two texts and the background from the theme model. The button is a
 * public field and keeps the model it was built with.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.mobile.aklist.R
import app.ui.listitem.MLDualTextWithButtonItemUIModel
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
import app.ui.model.MLDualTextWithButtonItemSelectedUIModel
import ui.model.BackgroundUIModel
import app.util3.AppUtils

/**
 * Trailing action row with:
 * - [primaryView] : top text at top
 * - [secondaryView] : text below primary
 * - [trailingActionButtonView] : full vertical span
 */
class TrailingActionRowView(
    context: Context, private val config: MLDualTextWithButtonItemUIModel, private val theme: MLDualTextWithButtonItemSelectedUIModel
) : ConstraintLayout(context, null, 0), ListItemContract {


    /**
     * The texts and the divider are private, while trailingActionButtonView is public and is not
     * touched by refresh.
     */
    private val primaryView: AkTextView
    private val secondaryView: AkTextView
    private val dividerView: DividerView
    val trailingActionButtonView: ActionButtonLayout

    init {

        // Every pairing against the row's own edges passes this.id, so the row needs a generated
        // id before the pairings are recorded.
        id = View.generateViewId()

        removeAllViews()

        // This branch is taken in init because a new view has no layout params.
        // FrameLayout.LayoutParams gives a full-width, wrap-height row and is a
        // MarginLayoutParams, which is what applyMargins casts to.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // step 1: primary text view
        this.primaryView = AkTextView(
            context, akTextUIModel = config.primaryTextUIModel?.let {
                // With no primaryTextUIModel in config the default text style is used as is;
                // otherwise the config model is passed as updates over that default.
                AppUtils.mergeTextStyle(
                    DefaultUIModels.defaultTextStyle, updates = it
                )
            } ?: DefaultUIModels.defaultTextStyle, 1, viewId = null
        )

        // step 2: secondary text view
        this.secondaryView = AkTextView(
            context, akTextUIModel = config.secondaryTextUIModel?.let {
                // The description follows the same fallback, using secondaryTextUIModel.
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
                // generated id is the one setDividerViewConstraints passes for the divider.
                AppUtils.mergeSpacing(
                    DefaultUIModels.defaultDividerUiModel, updates = it
                )
            } ?: DefaultUIModels.defaultDividerUiModel,
            parent = DividerLayoutType.CONSTRAINT_LAYOUT,
            id = View.generateViewId()
        )


        // step 4: trailing button view (takes full height)
        this.trailingActionButtonView = ActionButtonLayout(
            context, config.trailingActionButtonUIModel?.let {
                // The button model is combined with mergeSurface over defaultActionButtonModel,
                // and the default alone is used when config has none.
                AppUtils.mergeSurface(
                    DefaultUIModels.defaultActionButtonModel, updates = it
                )
            } ?: DefaultUIModels.defaultActionButtonModel
        )
        // All four children are in the layout before n_2 receives this row through c.
        addView(primaryView)
        addView(secondaryView)
        addView(dividerView)
        addView(trailingActionButtonView)

        val constraintSet = n_2()
        constraintSet.c(this)

        // The primary setter already passes trailingActionButtonView.id before
        // setTrailingActionViewConstraints runs; that is fine because the button was built in step
        // 4.
        setPrimaryViewConstraints(constraintSet)
        setSecondaryViewConstraints(constraintSet)
        setTrailingActionViewConstraints(constraintSet)
        setDividerViewConstraints(constraintSet)

        constraintSet.a(this)

        // Background, margins and padding come from config only; theme is read later by refresh.
        setUpBackground(config.background)

        applyMargins(config.marginInDp)

        applyPadding(config.paddingInDp)


        /*
        // note: view tree
                TrailingActionRowView
                      ├── primaryView (AkTextView) - title
                      ├── secondaryView (AkTextView) - description
                      ├── dividerView (DividerView) - bottom
                      └── trailingActionButtonView (ActionButtonLayout) - vertical span
        */

    }

    /**
     * The divider's BOTTOM, START and END are paired with this row's matching edges, so it spans
     * the full width at the bottom.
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

    private fun setUpBackground(backgroundUIModel: BackgroundUIModel?) {
        if (backgroundUIModel != null) {
            applyBackground(this, backgroundUIModel)
        } else {
            // A null model clears any background set earlier. When refresh passes a null
            // theme background, this also removes the one from config.
            background = null
        }
    }

    /**
     * GONE takes the divider out of layout space; showDivider makes it VISIBLE again.
     */
    override fun hideDivider() {
        dividerView.visibility = GONE
    }

    /**
     * Restyles the texts and the background from theme. The local val holds the same object as the
     * property. Each text merge uses the default style as its base, not the config model, so with
     * a null theme.secondaryTextUIModel the description gets DefaultUIModels.defaultTextStyle
     * unchanged.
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
     * Primary pairs its START with the row and its END with the button's START, so the title fills
     * the space before the button.
     */
    private fun setPrimaryViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            primaryView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP
        )

        constraintSet.d(
            primaryView.id, ConstraintSet.START, this.id, ConstraintSet.START
        )

        constraintSet.d(
            primaryView.id, ConstraintSet.END, trailingActionButtonView.id, ConstraintSet.START
        )


    }

    /**
     * Secondary pairs its TOP with primary's BOTTOM and takes primary's START and END as its own
     * anchors, so its width follows the title rather than the row.
     */
    private fun setSecondaryViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            secondaryView.id, ConstraintSet.TOP, primaryView.id, ConstraintSet.BOTTOM
        )

        constraintSet.d(
            secondaryView.id, ConstraintSet.START, primaryView.id, ConstraintSet.START
        )

        constraintSet.d(
            secondaryView.id, ConstraintSet.END, primaryView.id, ConstraintSet.END
        )

    }

    /**
     * The button pairs TOP and BOTTOM with the row, giving it the full vertical span, and its END
     * with the row's END. Its START is paired with primary's END, which mirrors primary's
     * END-to-button-START pairing, so the title and the button refer to each other.
     */
    private fun setTrailingActionViewConstraints(constraintSet: n_2) {

        constraintSet.d(
            trailingActionButtonView.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP
        )

        constraintSet.d(
            trailingActionButtonView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM
        )

        constraintSet.d(
            trailingActionButtonView.id, ConstraintSet.END, this.id, ConstraintSet.END
        )

        constraintSet.d(
            trailingActionButtonView.id, ConstraintSet.START, primaryView.id, ConstraintSet.END
        )

    }

    /**
     * Each non-null side goes through MathUtils.dpToPx and is truncated by toInt, so a 10.5 px
     * result becomes 10. A null margin or a null side keeps the current value. left and right go
     * to marginStart and marginEnd.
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

            // Assigning lp back applies the edits and requests a layout. If the params are not
            // MarginLayoutParams, the as? cast yields null and nothing changes.
            layoutParams = lp
        }

    }

    /**
     * Each non-null side triggers its own setPaddingRelative call, which keeps the other three
     * sides at their current values. Example: left = 12 with the others null sets only
     * paddingStart, to the converted value, and leaves top, end and bottom untouched.
     */
    fun applyPadding(padding: PaddingInDp?) {

        val topPx = padding?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val bottomPx = padding?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val startPx = padding?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val endPx = padding?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        // The getters are read fresh at every call, so a side set on an earlier line is passed
        // through unchanged by the later ones.
        topPx?.let { setPaddingRelative(paddingStart, it, paddingEnd, paddingBottom) }

        bottomPx?.let { setPaddingRelative(paddingStart, paddingTop, paddingEnd, it) }

        startPx?.let { setPaddingRelative(it, paddingTop, paddingEnd, paddingBottom) }

        endPx?.let { setPaddingRelative(paddingStart, paddingTop, it, paddingBottom) }
    }
}
