package com.zoho.mobile.aklist.editlist.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.zoho.mobile.aklist.R
import app.editlist.config.ELRecyclerViewConfig
import app.elements.SingleItem
import merge.mergeSpacing
import merge.mergeTextStyleFull
import state.DragState
import style.ItemUiState
import ui.model.AKLColorRes
import ui.model.AkSolidColor
import ui.model.BackgroundUIModel
import app.color.resolveAklColor
import viewext.applyBackground
import viewext.applyIcon
import app.text.AkTextView
import app.text.DividerLayoutType
import app.text.DividerView
import app.text.IconView

/**
 * Row view with a checkbox at the start, then an optional start icon, the text, and a reorder icon
 * at the end, plus top and bottom dividers. A style from the config is merged over the default
 * item style, and the default is used alone when the config has none.
 */
class ListItemView(context: Context, private val akListConfig: ELRecyclerViewConfig) : ConstraintLayout(context, null, 0) {

    internal var listItemState: DragState? = null

    private val style  = akListConfig.recyclerViewUIModel?.block?.itemStyle?.let { mergeTextStyleFull(ELRecyclerViewConfig.defaultItemStyle,it) } ?: ELRecyclerViewConfig.defaultItemStyle
    /**
     * Divider spacing from the style is merged over the default divider model, and the default is
     * used as is when the style gives no divider.
     */
    private val topDivider = style.topDividerUiModel?.let{ DividerView(context, mergeSpacing(ELRecyclerViewConfig.defaultDividerUiModel, it),
        DividerLayoutType.CONSTRAINT_LAYOUT,R.id.item_divider_top)} ?: DividerView(context, ELRecyclerViewConfig.defaultDividerUiModel,
        DividerLayoutType.CONSTRAINT_LAYOUT,R.id.item_divider_top)
    private val bottomDivider = style.bottomDividerUiModel?.let{DividerView(context, mergeSpacing(ELRecyclerViewConfig.defaultDividerUiModel, it),
        DividerLayoutType.CONSTRAINT_LAYOUT,R.id.item_divider_bottom)} ?: DividerView(context, ELRecyclerViewConfig.defaultDividerUiModel,
        DividerLayoutType.CONSTRAINT_LAYOUT,R.id.item_divider_bottom)
    private val checkBoxIcon = IconView(context, style.checkBoxIcon ?: ELRecyclerViewConfig.defaultCheckBoxIcon,R.id.item_checkbox_icon, 1)
    private val startIcon = IconView(context,style.startIcon ?: ELRecyclerViewConfig.defaultStartIcon,R.id.item_start_icon, 1)
    private val reorderIcon = IconView(context,style.reorderIcon ?: ELRecyclerViewConfig.defaultReorderIcon, R.id.item_reorder_icon, 1)
    private val displayText = AkTextView(context, style.textStyle ?: ELRecyclerViewConfig.defaultTextStyle, 1, R.id.item_text_view)

    fun getCheckBoxIconView() = checkBoxIcon
    fun getStartIconView() = startIcon
    fun getDisplayTextView() = displayText
    internal fun getReorderIconView() = reorderIcon

    init {
        // The constraints below connect children to this view's own id, so it needs a real id
        // before the ConstraintSet is built.
        id = View.generateViewId()
        removeAllViews()
        if(layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Children must be added before clone(), which copies the current children's constraints.
        // clone() must come before connect(), and applyTo() must come last or the connections are
        // lost.
        with(ConstraintSet()) {
            addView(startIcon)
            addView(reorderIcon)
            addView(displayText)
            addView(checkBoxIcon)
            addView(topDivider)
            addView(bottomDivider)

            applyIcon(checkBoxIcon, akListConfig.checkBoxIconUnSelected)
            applyIcon(reorderIcon, akListConfig.rearrangeAKLIcon)

            setUpBackground(style.background)
            clone(this@ListItemView)
            val listItemView = this@ListItemView
            // ConstraintSet sides: 3 top, 4 bottom, 6 start, 7 end. Every child is centred
            // vertically, and the text fills the space between the start icon and the reorder
            // icon.
            connect(checkBoxIcon.getId(), 3, listItemView.getId(), 3)
            connect(checkBoxIcon.getId(), 4, listItemView.getId(), 4)
            connect(checkBoxIcon.getId(), 6, listItemView.getId(), 6)
            connect(startIcon.getId(), 3, listItemView.getId(), 3)
            connect(startIcon.getId(), 4, listItemView.getId(), 4)
            connect(startIcon.getId(), 6, checkBoxIcon.getId(), 7)
            connect(displayText.getId(), 3, listItemView.getId(), 3)
            connect(displayText.getId(), 4, listItemView.getId(), 4)
            connect(displayText.getId(), 6, startIcon.getId(), 7)
            connect(displayText.getId(), 7, reorderIcon.getId(), 6)
            connect(reorderIcon.getId(), 3, listItemView.getId(), 3)
            connect(reorderIcon.getId(), 4, listItemView.getId(), 4)
            connect(reorderIcon.getId(), 7, listItemView.getId(), 7)

            setDividerTopConstraints(this)
            setDividerBottomConstraints(this)

            applyTo(this@ListItemView)
        }
    }

    /**
     * The top divider sits at the top and spans the full width.
     */
    private fun setDividerTopConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(topDivider.getId(),3,getId(),3)
        constraintSet.connect(topDivider.getId(),6,getId(),6)
        constraintSet.connect(topDivider.getId(),7,getId(),7)
    }

    /**
     * The bottom divider sits at the bottom and spans the full width.
     */
    private fun setDividerBottomConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(bottomDivider.getId(),4,getId(),4)
        constraintSet.connect(bottomDivider.getId(),6,getId(),6)
        constraintSet.connect(bottomDivider.getId(),7,getId(),7)
    }

    /**
     * Alpha, background and text style change only when the state sets them. Icon colours are
     * always passed on, even when null. The state's backgroundColor tints both dividers, not the
     * row.
     */
    private fun setUIForState(uiModel: ItemUiState){
        uiModel.alpha?.let{
            alpha = it
        }
        uiModel.background?.let{
            applyBackground(this,it)
        }
        checkBoxIcon.setIconColor(uiModel.checkBoxIconColor)
        startIcon.setIconColor(uiModel.startIconColor)
        uiModel.textStyle?.let { displayText.setPropertiesFromUIModel(it) }
        uiModel.backgroundColor?.let{
            val view1 = topDivider
                view1.setBackgroundColor(context.resolveAklColor(it))

            val view2 = bottomDivider
                view2.setBackgroundColor(context.resolveAklColor(it))
        }
    }

    private fun setUpBackground(backgroundUIModel: BackgroundUIModel?){
        // A null model clears the background so an earlier state's background does not stay.
        backgroundUIModel?.let{applyBackground(this,it) }?: run{
            this.background = null
        }
    }

    /**
     * Restores each child from its own UI model. A divider's colour is reset only when its model
     * has one.
     */
    fun resetStyles(){
        alpha = 1f
        setUpBackground(style.background)
        checkBoxIcon.setIconColor(checkBoxIcon.iconUIModel.iconColor)
        startIcon.setIconColor(startIcon.iconUIModel.iconColor)
        displayText.setPropertiesFromUIModel(displayText.textUIModel)
        val dividerTopUiModel = topDivider.dividerUIModel
        val dividerBottomUiModel = bottomDivider.dividerUIModel

        dividerTopUiModel.color?.let {
            // A solid color uses its dark variant, if any, when the night resources are active
            val color = when (it) {
                is AkSolidColor -> if (context.resources.getBoolean(R.bool.is_night_mode)) it.darkColor ?: it.color else it.color
                is AKLColorRes -> ContextCompat.getColor(context, it.colorRes)
                else -> throw NoWhenBranchMatchedException()
            }
            topDivider.setBackgroundColor(color)
        }
        // Same dark-variant rule as the top divider.
        dividerBottomUiModel.color?.let {
            val color = when (it) {
                is AkSolidColor -> if (context.resources.getBoolean(R.bool.is_night_mode)) it.darkColor ?: it.color else it.color
                is AKLColorRes -> ContextCompat.getColor(context, it.colorRes)
                else -> throw NoWhenBranchMatchedException()
            }
            bottomDivider.setBackgroundColor(color)
        }
    }

    /**
     * Only the three selection states write the keyed tag. HIGHLIGHTED and NORMAL change just the
     * background.
     */
    fun applyState(state: DragState, selectionActive: Boolean, adapterSize: Int){
        listItemState = state
        when(state){
            DragState.SELECTED, DragState.SELECTED_ACTIVE -> {
                setTag(R.id.list_item_state, state)
                applyIcon(checkBoxIcon, akListConfig.checkBoxIconSelected)
                resetStyles()
                setUIForState(style.selectedState ?: ELRecyclerViewConfig.defaultSelectedState)
                // The reorder handle is shown only with no selection in progress and at least two
                // items. It is never hidden here.
                if( !selectionActive && adapterSize > 1) {
                    reorderIcon.visibility = VISIBLE
                }
            }
            DragState.UNSELECTED, DragState.UNSELECTED_INACTIVE -> {
                setTag(R.id.list_item_state, state)
                applyIcon(checkBoxIcon, akListConfig.checkBoxIconUnSelected)
                resetStyles()
                startIcon.setIconColor(style.startIcon?.iconColor)
                style.textStyle?.let { displayText.setPropertiesFromUIModel(it) }
                reorderIcon.visibility = GONE
            }
            // No resetStyles() here, so alpha and other values from the previous state stay unless
            // the unselected state overrides them.
            DragState.UNSELECTED_SELECTION_ACTIVE, DragState.UNSELECTED_ACTIVE ->{
                setTag(R.id.list_item_state, state)
                startIcon.setIconColor(style.startIcon?.iconColor)
                style.textStyle?.let { displayText.setPropertiesFromUIModel(it) }
                applyIcon(checkBoxIcon, akListConfig.checkBoxIconUnSelected)
                setUIForState(style.unselectedState ?: ELRecyclerViewConfig.defaultUnselectedState)
                reorderIcon.visibility = GONE
            }
            DragState.HIGHLIGHTED -> {
                style.highlightBackground?.let { applyBackground(this,it) }
            }
            DragState.NORMAL, DragState.DRAG_INACTIVE -> {
                setUpBackground(style.background)
            }
        }
    }

    fun setData(akSingleListItem : SingleItem){
        // The plain tag holds the item id. It is separate from the keyed state tag.
        tag = akSingleListItem.id
        displayText.text = akSingleListItem.displayName
        startIcon.apply{
            visibility = akSingleListItem.startIcon?.let{
                VISIBLE
            }?: run{ GONE }
            applyIcon(this,akSingleListItem.startIcon)
        }
    }

}
