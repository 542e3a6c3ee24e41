/*
 * Builds a group row in code as a ConstraintLayout that holds a text view, an icon at the end
 * edge, and dividers at the top and bottom. The style comes from the config block's elStyle merged
 * over defaultElStyle, and each part falls back to its own default when absent. The children are
 * added first, then a ConstraintSet cloned from the layout receives the constraints and is
 * applied. setHeaderIcon switches the icon between the config's expanded and collapsed icons.
 */
package com.zoho.mobile.aklist.editlist.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.editlist.config.ELRecyclerViewConfig
import app.elements.AkGroupItem
import merge.mergeSpacing
import merge.mergeTextSpan
import app.text.AkTextView
import app.text.DividerLayoutType
import app.text.DividerView
import app.text.IconView
import ui.model.BackgroundUIModel
import viewext.applyBackground
import viewext.applyIcon

internal class GroupItemLayout(context: Context, elRecyclerViewConfig: ELRecyclerViewConfig) : ConstraintLayout(context, null, 0) {
    private val config: ELRecyclerViewConfig = elRecyclerViewConfig
    private val topDivider: DividerView
    private val bottomDivider: DividerView
    private val headerIcon: IconView

    init {
        if (layoutParams == null) {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // A generated id lets the ConstraintSet refer to this layout as the parent through
        // this.id.
        id = View.generateViewId()
        removeAllViews()
        val styleBlock = elRecyclerViewConfig.recyclerViewUIModel?.block
        // The configured elStyle is merged over defaultElStyle; with no block or no elStyle, the
        // default is used as it is.
        val parsedStyle =
            styleBlock?.elStyle?.let { mergeTextSpan(ELRecyclerViewConfig.defaultElStyle, it) }
                ?: ELRecyclerViewConfig.defaultElStyle
        // A divider with no style of its own falls back to defaultDividerUiModel; one that has a
        // style is merged over that default.
        val topDividerStyle =
            parsedStyle.topDivider?.let { mergeSpacing(ELRecyclerViewConfig.defaultDividerUiModel, it) }
                ?: ELRecyclerViewConfig.defaultDividerUiModel
        val bottomDividerStyle =
            parsedStyle.bottomDivider?.let { mergeSpacing(ELRecyclerViewConfig.defaultDividerUiModel, it) }
                ?: ELRecyclerViewConfig.defaultDividerUiModel
        topDivider =
            DividerView(
                context,
                topDividerStyle,
                DividerLayoutType.CONSTRAINT_LAYOUT,
                2131361883
            )
        bottomDivider =
            DividerView(
                context,
                bottomDividerStyle,
                DividerLayoutType.CONSTRAINT_LAYOUT,
                2131361882
            )
        val textView = AkTextView(
            context,
            parsedStyle.textStyle ?: ELRecyclerViewConfig.defaultTextStyle,
            1,
            2131361914
        )
        headerIcon = IconView(
            context,
            parsedStyle.iconStyle ?: ELRecyclerViewConfig.defaultIconUiModel,
            2131361913,
            1
        )
        // The children must be added before the clone, since ConstraintSet.clone copies
        // constraints only for the children present at that moment.
        this@GroupItemLayout.addView(headerIcon)
        this@GroupItemLayout.addView(textView)

        this@GroupItemLayout.addView(topDivider)
        this@GroupItemLayout.addView(bottomDivider)

        val constraintSet = ConstraintSet()
        constraintSet.clone(
            this@GroupItemLayout
        )

        setDividerTopConstraints(constraintSet)
        setDividerBottomConstraints(constraintSet)
        // Top and bottom links to the parent center the text vertically in the row.
        constraintSet.connect(
            textView.id,
            ConstraintSet.TOP,
            this.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            textView.id,
            ConstraintSet.BOTTOM,
            this.id,
            ConstraintSet.BOTTOM
        )

        constraintSet.connect(
            textView.id,
            ConstraintSet.START,
            this.id,
            ConstraintSet.START
        )
        // The text runs from the parent's start to the icon's start, so it never reaches under the
        // icon.
        constraintSet.connect(
            textView.id,
            ConstraintSet.END,
            headerIcon.id,
            ConstraintSet.START
        )

        constraintSet.connect(
            headerIcon.id,
            ConstraintSet.TOP,
            this.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            headerIcon.id,
            ConstraintSet.BOTTOM,
            this.id,
            ConstraintSet.BOTTOM
        )

        // The icon has no start constraint, so it sits against the parent's end and is centered
        // vertically by the two links above.
        constraintSet.connect(
            headerIcon.id,
            ConstraintSet.END,
            this.id,
            ConstraintSet.END
        )
        // applyTo writes the collected constraints into the children's layout params, and the
        // layout uses them on its next pass.
        constraintSet.applyTo(this@GroupItemLayout)
        setUpBackground(parsedStyle.background)
    }

    /**
     * A null model clears the background, so a later call with null removes a background that an
     * earlier call applied.
     */
    fun setUpBackground(backgroundUiModel: BackgroundUIModel?){
        if(backgroundUiModel != null){
            applyBackground(this, backgroundUiModel)
        }else{
            background = null
        }
    }

    /**
     * Pins the bottom divider to the parent's bottom edge and links it to both the start and end
     * edges.
     */
    private fun setDividerBottomConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(
            bottomDivider.id,
            ConstraintSet.BOTTOM,
            this.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            bottomDivider.id,
            ConstraintSet.START,
            this.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            bottomDivider.id,
            ConstraintSet.END,
            this.id,
            ConstraintSet.END
        )
    }

    /**
     * Pins the top divider to the parent's top edge and links it to both the start and end edges.
     */
    private fun setDividerTopConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(
            topDivider.id,
            ConstraintSet.TOP,
            this.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            topDivider.id,
            ConstraintSet.START,
            this.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            topDivider.id,
            ConstraintSet.END,
            this.id,
            ConstraintSet.END
        )
    }


    /**
     * When z is true this applies groupHeaderIconExpanded to the icon view, otherwise
     * groupHeaderIconCollapsed.
     */
    private fun setHeaderIcon(z: Boolean) {
        if (z) {
            applyIcon(headerIcon, config.groupHeaderIconExpanded)
        } else {
            applyIcon(headerIcon, config.groupHeaderIconCollapsed)
        }
    }

    fun setData(akGroupItem: AkGroupItem){
        throw NullPointerException()
    }

    fun setExpanded(expanded: Boolean?) {
    }


}
