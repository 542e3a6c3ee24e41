/*
 * Builds one menu list row from an ActionListItemModel and restyles it from a selected-state model
 * when refresh is called. The init block resolves a style for each child by merging the model's
 * part with a default from DefaultUIModels, or using the default alone when that part is null. It
 * then creates the children, adds them, and lays them out with a single ConstraintSet. Background,
 * margins and padding are applied last. Later calls through ListItemContract only restyle or show
 * and hide views that init created.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.mobile.aklist.R
import merge.mergeImageOptions
import merge.mergeSpacing
import merge.mergeSurface
import merge.mergeTextStyle
import app.text.AkTextView
import app.text.DividerLayoutType
import app.text.DividerView
import app.text.IconView
import contract.ListItemContract
import defaults.DefaultUIModels
import listitem.ActionListItemModel
import app.ui.model.MLIconDualTextWithButtonItemSelectedUIModel
import ui.model.BackgroundUIModel
import app.model.MarginInDp
import app.model.PaddingInDp
import util.MathUtils
import viewext.applyBackground

/**
 * A list row built entirely in code: a leading icon, primary text with secondary text below it, a
 * trailing action button, and a divider along the bottom. The init block styles it from
 * listItemModel, and refresh switches it to selectedUiModel.
 */
internal class ActionListItemView(context: Context, val listItemModel: ActionListItemModel, val selectedUiModel: MLIconDualTextWithButtonItemSelectedUIModel): ConstraintLayout(
    context, null, 0
), ListItemContract {


    /**
     * Children are created once in init and kept for the row's lifetime; refresh and the divider
     * methods reach them through these fields.
     */
    val primaryTextView: AkTextView

    val secondaryTextView: AkTextView

    val leadingIconView: IconView

    val dividerView: DividerView

    val trailingActionButtonView: ActionButtonLayout


    init {

        // The id is set before any constraint is built because the connect calls use this.id to
        // mean this layout, and ConstraintLayout resolves its own id to its bounds.
        id = View.generateViewId()
        removeAllViews()
        // A view built in code has no layout params yet, so it gets full width and content height.
        // FrameLayout.LayoutParams is a MarginLayoutParams, which lets applyMargins at the end of
        // init take effect.
        if (layoutParams == null) {
            this.layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }


        // When the model gives no style, the default is used as is; otherwise both go to
        // mergeTextStyle. The same pattern resolves the icon, divider and button models below.
        val primaryTextStyle = if (listItemModel.primaryTextStyle != null) {
            mergeTextStyle(
                DefaultUIModels.defaultTextStyle,
                listItemModel.primaryTextStyle!!
            )
        } else DefaultUIModels.defaultTextStyle
        primaryTextView = AkTextView(
            context,
            primaryTextStyle,
            1,
            R.id.list_item_primary_text_view_id
        )

        val secondaryTextStyle = if (listItemModel.secondaryTextStyle != null) {
            mergeTextStyle(
                DefaultUIModels.defaultTextStyle,
                listItemModel.secondaryTextStyle!!
            )
        } else DefaultUIModels.defaultTextStyle
        secondaryTextView = AkTextView(
            context,
            secondaryTextStyle,
            1,
            R.id.list_item_secondary_text_view_id
        )

        val leadingIconUiModel = if (listItemModel.leadingIconUiModel != null) {
            mergeImageOptions(
                DefaultUIModels.defaultIconUiModel,
                listItemModel.leadingIconUiModel!!
            )
        } else DefaultUIModels.defaultIconUiModel
        leadingIconView = IconView(
            context,
            leadingIconUiModel,
            R.id.list_item_leading_icon_view_id,
            1
        )

        val dividerModel = if (listItemModel.dividerUiModel != null) {
            mergeSpacing(
                DefaultUIModels.defaultDividerUiModel,
                listItemModel.dividerUiModel!!
            )
        } else DefaultUIModels.defaultDividerUiModel

        dividerView = DividerView(
            context,
            dividerModel,
            DividerLayoutType.CONSTRAINT_LAYOUT,
            R.id.list_item_divider_view_id
        )



        val trailingActionModel = if (listItemModel.trailingActionButtonModel != null) {
            mergeSurface(
                DefaultUIModels.defaultActionButtonModel,
                listItemModel.trailingActionButtonModel!!
            )
        } else DefaultUIModels.defaultActionButtonModel

        trailingActionButtonView = ActionButtonLayout(context, trailingActionModel)

        // Children must be added before clone, because ConstraintSet.clone copies the constraints
        // of the layout's current children and needs each of them to have an id.
        addView(primaryTextView)
        addView(secondaryTextView)
        addView(leadingIconView)
        addView(dividerView)
        addView(trailingActionButtonView)

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        // The connect calls only record constraints in the set, so their order does not matter.
        // Nothing is laid out until applyTo, which must come after all of them.
        setPrimaryViewConstraints(constraintSet)
        setSecondaryViewConstraints(constraintSet)
        setLeadingIconViewConstraints(constraintSet)
        setTrailingActionViewConstraints(constraintSet)
        setDividerViewConstraints(constraintSet)

        constraintSet.applyTo(this)

        setUpBackground(listItemModel.background)
        applyMargins(listItemModel.margin)
        applyPadding(listItemModel.padding)
    }


    // Sides: 3 = top, 4 = bottom, 6 = start, 7 = end
    private fun setDividerViewConstraints(constraintSet: ConstraintSet) {
        // The divider is pinned to the bottom and spans the full width. No other view is tied to
        // it, so hiding it does not move the others.
        constraintSet.connect(dividerView.id, 4, this.id, 4)
        constraintSet.connect(dividerView.id, 6, this.id, 6)
        constraintSet.connect(dividerView.id, 7, this.id, 7)
    }


    private fun setLeadingIconViewConstraints(constraintSet: ConstraintSet) {
        // Because both top and bottom are tied to the parent, the icon is centred vertically in
        // the row.
        constraintSet.connect(leadingIconView.id, 3, this.id, 3)
        constraintSet.connect(leadingIconView.id, 4, this.id, 4)
        constraintSet.connect(leadingIconView.id, 6, this.id, 6)
    }

    private fun setPrimaryViewConstraints(constraintSet: ConstraintSet) {


        constraintSet.connect(primaryTextView.id, 3, this.id, 3)
        constraintSet.connect(primaryTextView.id, 6, leadingIconView.id, 7)
        constraintSet.connect(primaryTextView.id, 7, trailingActionButtonView.id, 6)


    }

    private fun setSecondaryViewConstraints(constraintSet: ConstraintSet) {

            // The secondary text hangs below the primary text and copies its start and end, so
            // both lines of text share one horizontal span.
            constraintSet.connect(secondaryTextView.id, 3, primaryTextView.id, 4)
            constraintSet.connect(secondaryTextView.id, 6, primaryTextView.id, 6)
            constraintSet.connect(secondaryTextView.id, 7, primaryTextView.id, 7)




    }


    private fun setTrailingActionViewConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(trailingActionButtonView.id, 3, this.id, 3)
        constraintSet.connect(trailingActionButtonView.id, 4, this.id, 4)
        constraintSet.connect(trailingActionButtonView.id, 7, this.id, 7)
        // This link, together with the primary text's end link to this view, joins the two views
        // into a horizontal chain between the icon and the parent's end.
        constraintSet.connect(trailingActionButtonView.id, 6, primaryTextView.id, 7)
    }


    private fun setUpBackground(backgroundUIModel: BackgroundUIModel?) {
        // A null model clears any background set earlier, so refresh with no background
        // removes the one set in init.
        if(backgroundUIModel!= null) {
            applyBackground(this, backgroundUIModel)
        }else{
            background = null
        }
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden divider takes no space; showDivider makes it
     * visible again.
     */
    override fun hideDivider() {
        dividerView.visibility = View.GONE
    }

    /**
     * Restyles the texts and icon from selectedUiModel, merging each with its default as init
     * does, and resets the background. The trailing button, divider, margins and padding keep
     * their init values. Each call reads the same fixed model, so repeated calls give the same
     * result.
     */
    override fun refresh() {

        val primaryTextStyle = if (selectedUiModel.primaryTextUIModel != null) {
            mergeTextStyle(
                DefaultUIModels.defaultTextStyle,
                selectedUiModel.primaryTextUIModel!!
            )
        } else DefaultUIModels.defaultTextStyle
        primaryTextView.setPropertiesFromUIModel(primaryTextStyle)

        val secondaryTextStyle = if (selectedUiModel.secondaryTextUIModel != null) {
            mergeTextStyle(
                DefaultUIModels.defaultTextStyle,
                selectedUiModel.secondaryTextUIModel!!
            )
        } else DefaultUIModels.defaultTextStyle
        secondaryTextView.setPropertiesFromUIModel(secondaryTextStyle)

        val leadingIconUiModel = if (selectedUiModel.leadingIconUIModel != null) {
            mergeImageOptions(
                DefaultUIModels.defaultIconUiModel,
                selectedUiModel.leadingIconUIModel!!
            )
        } else DefaultUIModels.defaultIconUiModel
        leadingIconView.setPropertiesFromUIModel(leadingIconUiModel)

        setUpBackground(selectedUiModel.background)

    }

    override fun showDivider() {
        dividerView.visibility = View.VISIBLE
    }

    fun applyMargins(marginInDp: MarginInDp?) {
        // Only the sides that are given are converted; a null MarginInDp or a null side leaves
        // that margin unchanged. toInt drops any fraction, so a converted 10.5 becomes 10. Left
        // maps to start and right to end, so in a right-to-left layout the left value lands on the
        // right.
        val topPixels= marginInDp?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val bottomPixels= marginInDp?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val startPixels= marginInDp?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val endPixels= marginInDp?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        val params = layoutParams
        // Other kinds of layout params get no margins at all. Assigning the params back makes the
        // view request a new layout.
        if(params is ViewGroup.MarginLayoutParams) {
            topPixels?.let { params.topMargin= it }
            bottomPixels?.let { params.bottomMargin= it }
            startPixels?.let { params.marginStart= it }
            endPixels?.let { params.marginEnd= it }
            layoutParams = params
        }
    }

    fun applyPadding(paddingInDp: PaddingInDp?) {
        // The conversion is the same as in applyMargins, and left and right are again treated as
        // start and end.
        val topPixels= paddingInDp?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val bottomPixels= paddingInDp?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val startPixels= paddingInDp?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val endPixels= paddingInDp?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        // Each given side is set in its own call, which reads the current values for the other
        // sides, so unset sides keep their padding. For example, with only left = 12, one call
        // runs; it changes the start padding and keeps top, end and bottom.
        topPixels?.let {
            setPaddingRelative(paddingStart, it,paddingEnd, paddingBottom)
        }
        bottomPixels?.let {
            setPaddingRelative(paddingStart, paddingTop,paddingEnd, it)
        }
        startPixels?.let {
            setPaddingRelative(it, paddingTop,paddingEnd, paddingBottom)
        }
        endPixels?.let {
            setPaddingRelative(paddingStart, paddingTop,it, paddingBottom)
        }
    }


}
