/*
 * Builds a menu list row with a leading icon, two lines of text, a trailing switch and a bottom
 * divider, all created in code from a SwitchListItemModel. Each child's model is the default from
 * DefaultUIModels, or that default merged through AppUtils with the item's own part. The children
 * are added, then constrained through one ConstraintSet that is applied once, before background,
 * margins and padding are set. refresh switches the texts, icon and background to the
 * selected-state model; the divider is shown or hidden through the ListItemContract methods.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.mobile.aklist.R
import app.util3.AppUtils
import app.text.AkTextView
import app.text.DividerLayoutType
import app.text.DividerView
import app.text.IconView
import contract.ListItemContract
import defaults.DefaultUIModels
import app.ui.listitem.MLIconDualTextWithSwitchItemUIModel as SwitchListItemModel
import app.ui.model.MLIconDualTextWithSwitchItemSelectedUIModel
import ui.model.BackgroundUIModel
import app.model.MarginInDp
import app.model.PaddingInDp
import util.MathUtils
import viewext.applyBackground

/**
 * The lint check is suppressed because the only constructor takes models, so this view can be
 * built only in code and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class SwitchListItemView(context: Context, val listItemModel: SwitchListItemModel, val selectedUiModel: MLIconDualTextWithSwitchItemSelectedUIModel): ConstraintLayout(context, null, 0), ListItemContract {



    /**
     * All five children are assigned exactly once in init; refresh and the divider methods work on
     * these same instances.
     */
    val primaryTextView: AkTextView

    val secondaryTextView: AkTextView

    val leadingIconView: IconView

    internal val dividerView: DividerView

    val trailingSwitchView: AkSwitchView


    init {

        // A generated id is given first, because every connect call that names this.id relies on
        // it to refer to this layout.
        id = View.generateViewId()
        removeAllViews()
        // Without params, the applyMargins call at the end of init would find nothing to change.
        // The FrameLayout params set here carry margins and give full width with content height.
        if (layoutParams == null) {
            this.layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }


        // If the item supplies no style, the default stands alone; otherwise AppUtils merges the
        // two. The icon, divider and switch models below follow the same rule.
        val primaryTextStyle = if (listItemModel.primaryTextUIModel != null) {
            AppUtils.mergeTextStyle(
                DefaultUIModels.defaultTextStyle,
                listItemModel.primaryTextUIModel!!
            )
        } else DefaultUIModels.defaultTextStyle
        primaryTextView = AkTextView(
            context,
            primaryTextStyle,
            1,
            R.id.list_item_primary_text_view_id
        )

        val secondaryTextStyle = if (listItemModel.secondaryTextUIModel != null) {
            AppUtils.mergeTextStyle(
                DefaultUIModels.defaultTextStyle,
                listItemModel.secondaryTextUIModel!!
            )
        } else DefaultUIModels.defaultTextStyle
        secondaryTextView = AkTextView(
            context,
            secondaryTextStyle,
            1,
            R.id.list_item_secondary_text_view_id
        )

        val leadingIconUiModel = if (listItemModel.leadingIconUIModel != null) {
            AppUtils.mergeImageOptions(
                DefaultUIModels.defaultIconUiModel,
                listItemModel.leadingIconUIModel!!
            )
        } else DefaultUIModels.defaultIconUiModel
        leadingIconView = IconView(
            context,
            leadingIconUiModel,
            R.id.list_item_leading_icon_view_id,
            1
        )

        val dividerModel = if (listItemModel.dividerUIModel != null) {
            AppUtils.mergeSpacing(
                DefaultUIModels.defaultDividerUiModel,
                listItemModel.dividerUIModel!!
            )
        } else DefaultUIModels.defaultDividerUiModel

        dividerView = DividerView(
            context,
            dividerModel,
            DividerLayoutType.CONSTRAINT_LAYOUT,
            R.id.list_item_divider_view_id
        )



        val trailingSwitchModel = if (listItemModel.trailingSwitchUIModel != null) {
            AppUtils.mergeCard(
                DefaultUIModels.defaultSwitchUIModel,
                listItemModel.trailingSwitchUIModel!!
            )
        } else DefaultUIModels.defaultSwitchUIModel

        trailingSwitchView = AkSwitchView(context, trailingSwitchModel)

        // All children are added before clone, which copies the constraints of the layout's
        // existing children, each of which needs an id.
        addView(primaryTextView)
        addView(secondaryTextView)
        addView(leadingIconView)
        addView(dividerView)
        addView(trailingSwitchView)

        // Constraints are only recorded by the connect calls; applyTo is what hands them to the
        // layout, so it has to run last.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        setPrimaryViewConstraints(constraintSet)
        setSecondaryViewConstraints(constraintSet)
        setLeadingIconViewConstraints(constraintSet)
        setTrailingActionViewConstraints(constraintSet)
        setDividerViewConstraints(constraintSet)

        constraintSet.applyTo(this)

        setUpBackground(listItemModel.background)
        applyMargins(listItemModel.marginInDp)
        applyPadding(listItemModel.paddingInDp)
    }


    // Sides: 3 = top, 4 = bottom, 6 = start, 7 = end
    private fun setDividerViewConstraints(constraintSet: ConstraintSet) {
        // Pinned to the bottom edge across the full width. No other child is anchored to the
        // divider, so hiding it leaves them in place.
        constraintSet.connect(dividerView.id, 4, this.id, 4)
        constraintSet.connect(dividerView.id, 6, this.id, 6)
        constraintSet.connect(dividerView.id, 7, this.id, 7)
    }


    private fun setLeadingIconViewConstraints(constraintSet: ConstraintSet) {
        // With top and bottom both attached to the parent, the icon stays vertically centred
        // however tall the row becomes.
        constraintSet.connect(leadingIconView.id, 3, this.id, 3)
        constraintSet.connect(leadingIconView.id, 4, this.id, 4)
        constraintSet.connect(leadingIconView.id, 6, this.id, 6)
    }

    private fun setPrimaryViewConstraints(constraintSet: ConstraintSet) {


        constraintSet.connect(primaryTextView.id, 3, this.id, 3)
        constraintSet.connect(primaryTextView.id, 6, leadingIconView.id, 7)
        // The primary text fills the space between the icon and the switch. The switch has no
        // start link back to it, so no chain forms and the switch stays at the end edge.
        constraintSet.connect(primaryTextView.id, 7, trailingSwitchView.id, 6)


    }

    private fun setSecondaryViewConstraints(constraintSet: ConstraintSet) {

        // Unlike the primary text, the secondary text is bounded by the icon and the switch
        // directly rather than by the primary text's edges.
        constraintSet.connect(secondaryTextView.id, 3, primaryTextView.id, 4)
        constraintSet.connect(secondaryTextView.id, 6, leadingIconView.id, 7)
        constraintSet.connect(secondaryTextView.id, 7, trailingSwitchView.id, 6)




    }


    private fun setTrailingActionViewConstraints(constraintSet: ConstraintSet) {
        // The switch is held at the end edge and centred vertically; its start is left free, so
        // its width comes from the switch itself.
        constraintSet.connect(trailingSwitchView.id, 3, this.id, 3)
        constraintSet.connect(trailingSwitchView.id, 4, this.id, 4)
        constraintSet.connect(trailingSwitchView.id, 7, this.id, 7)
    }

    private fun setUpBackground(backgroundUIModel: BackgroundUIModel?) {
        // A null model clears any earlier background, including the one from init when refresh
        // passes none.
        if(backgroundUIModel!= null) {
            applyBackground(this, backgroundUIModel)
        }else{
            background = null
        }
    }


    override fun hideDivider() {
        // GONE removes the divider from layout entirely, so it takes no space; showDivider
        // restores it.
        dividerView.visibility = View.GONE
    }

    /**
     * Texts and icon take their styles from selectedUiModel, each merged with its default, and the
     * background is reset from the same model. The switch, divider, margins and padding stay as
     * init set them.
     */
    override fun refresh() {
        val primaryTextStyle = if (selectedUiModel.primaryTextUIModel != null) {
            AppUtils.mergeTextStyle(
                DefaultUIModels.defaultTextStyle,
                selectedUiModel.primaryTextUIModel!!
            )
        } else DefaultUIModels.defaultTextStyle
        primaryTextView.setPropertiesFromUIModel(primaryTextStyle)

        val secondaryTextStyle = if (selectedUiModel.secondaryTextUIModel != null) {
            AppUtils.mergeTextStyle(
                DefaultUIModels.defaultTextStyle,
                selectedUiModel.secondaryTextUIModel!!
            )
        } else DefaultUIModels.defaultTextStyle
        secondaryTextView.setPropertiesFromUIModel(secondaryTextStyle)

        val leadingIconUiModel = if (selectedUiModel.leadingIconUIModel != null) {
            AppUtils.mergeImageOptions(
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
        // A side is converted only when present, so a null MarginInDp, or a null side within it,
        // keeps the existing margin. toInt truncates, so 7.8 px becomes 7. Left and right set
        // start and end, so they swap sides in a right-to-left layout.
        val topPixels= marginInDp?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val bottomPixels= marginInDp?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val startPixels= marginInDp?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val endPixels= marginInDp?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        val params = layoutParams
        // Margins are written only into MarginLayoutParams. Reassigning layoutParams triggers a
        // new layout pass.
        if(params is ViewGroup.MarginLayoutParams) {
            topPixels?.let { params.topMargin= it }
            bottomPixels?.let { params.bottomMargin= it }
            startPixels?.let { params.marginStart= it }
            endPixels?.let { params.marginEnd= it }
            layoutParams = params
        }
    }

    fun applyPadding(paddingInDp: PaddingInDp?) {
        val topPixels= paddingInDp?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val bottomPixels= paddingInDp?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val startPixels= paddingInDp?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val endPixels= paddingInDp?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        // The given sides are applied one by one, each call re-reading the current padding for the
        // other sides. For example, if only bottom = 4 is given, one call runs; it sets the
        // converted bottom value and keeps start, top and end.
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
