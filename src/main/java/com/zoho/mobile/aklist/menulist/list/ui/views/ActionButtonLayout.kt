/*
 * Shows two action buttons, a text button and an icon button, in one row styled by an
 * ActionButtonModel. The constructor builds both children from models merged with defaults, adds
 * them and then runs setView. setView sets this layout's width, background, horizontal placement
 * and margins as ConstraintLayout params, then reapplies the model's own button settings to each
 * child.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import viewext.applyBackground
import app.util.dpToPx
import app.text.AkTextView
import app.text.IconView
import defaults.DefaultUIModels
import itemdata.ActionButtonData
import trailing.ActionButtonModel
import merge.mergeImageOptions
import merge.mergeTextStyle
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

class ActionButtonLayout(context: Context, internal val buttonUIModel: ActionButtonModel) :
    LinearLayout(context, null, 0) {

    /**
     * Each child starts from the default model, merged with the caller's model only when one is
     * given.
     */
    private val firstButton: AkTextView = AkTextView(context, buttonUIModel.firstButtonUIModel?.let { mergeTextStyle(DefaultUIModels.firstButtonUIModel, it) } ?: DefaultUIModels.firstButtonUIModel, 4, R.id.first_button)
    private val secondButton: IconView = IconView(context, buttonUIModel.secondButtonUIModel?.let { mergeImageOptions(DefaultUIModels.secondButtonUIModel, it) } ?: DefaultUIModels.secondButtonUIModel, R.id.second_button, 2)

    init {
        id = R.id.custom_action_button
        with(context) {
            addView(firstButton)
            addView(secondButton)
        }
        setView(buttonUIModel)
    }

    fun setData(actionButtonData: ActionButtonData) {
        throw NullPointerException()
    }

    fun setView(buttonUIModel: ActionButtonModel) {
        // Params are created here when none exist yet, which is the case when setView runs from
        // init.
        if (layoutParams == null) {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).run {
                // Only the width comes from the model; the height stays wrap content.
                buttonUIModel.widthInDp?.let {
                    width = it.toFloat().dpToPx().toInt()
                }
                gravity = Gravity.CENTER
            }
        }
        buttonUIModel.background?.let {
            applyBackground(it)
        }
        (layoutParams as? ConstraintLayout.LayoutParams)?.run {
            // Horizontal bias places this view within its constraints: 0 at the left, 0.5 centred
            // (also when no gravity is set) and 1 at the right.
            when (buttonUIModel.layoutGravity) {
                LayoutGravity.LEFT -> {
                    horizontalBias = 0f
                }

                LayoutGravity.CENTER -> {
                    horizontalBias = 0.5f
                }

                LayoutGravity.RIGHT -> {
                    horizontalBias = 1.0f
                }

                null -> horizontalBias = 0.5f

                else -> {}
            }
        }
        // marginInDp values are converted to pixels, and a null side leaves that margin unchanged.
        // Left and right are written to marginStart and marginEnd.
        val topPadding = buttonUIModel.marginInDp?.top?.toFloat()?.dpToPx()?.toInt()
        val bottomPadding = buttonUIModel.marginInDp?.bottom?.toFloat()?.dpToPx()?.toInt()
        val leftPadding = buttonUIModel.marginInDp?.left?.toFloat()?.dpToPx()?.toInt()
        val rightPadding = buttonUIModel.marginInDp?.right?.toFloat()?.dpToPx()?.toInt()
        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topPadding?.let { topMargin = it }
            bottomPadding?.let { bottomMargin = it }
            leftPadding?.let { marginStart = it }
            rightPadding?.let { marginEnd = it }
            // Assigning the params back makes the view request a new layout with the changed
            // margins.
            layoutParams = this
        }
        // Sub-models are applied as given, without the default merge done at construction.
        buttonUIModel.secondButtonUIModel?.let {
            secondButton.setPropertiesFromUIModel(it)
        }
        buttonUIModel.firstButtonUIModel?.let {
            firstButton.setPropertiesFromUIModel(it)
        }
    }
}
