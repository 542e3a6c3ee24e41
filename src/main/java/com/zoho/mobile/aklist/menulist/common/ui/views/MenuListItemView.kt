/*
 * Builds a group header row with a title, a list/grid switcher icon and an expand/collapse icon.
 * The expand/collapse icon sits at the end edge, the switcher sits just before it, and the title
 * runs from the start edge up to the switcher. Text and icon styles come from the
 * GroupHeaderUIModel merged over defaults, while the icon shown for each state comes from the
 * RecyclerViewConfig. bindItem sets the title, highlights the search query when the decoration
 * provider asks for it, and then picks both icons from the item's flags. Each icon setter can also
 * be called alone to change one state without a full rebind.
 */
package com.zoho.mobile.aklist.menulist.common.ui.views

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ui.model.BackgroundUIModel
import com.zoho.mobile.aklist.R
import decoration.AkVideoItemType
import decoration.MLItemDecorationProvider
import defaults.DefaultUIModels
import lansator.ui.model.GroupHeaderUIModel
import app.elements.AkGroupItem
import app.util3.AppUtils
import textstyling.ClassMappings
import app.viewconfig.RecyclerViewConfig
import viewext.applyBackground
import viewext.applyIcon
import app.text.AkTextView
import app.text.IconView

internal class MenuListItemView(
    context: Context,
    aklRecyclerViewConfig: RecyclerViewConfig,
    groupHeaderUIModel: GroupHeaderUIModel
) : ConstraintLayout(context, null, 0) {

    val displayTextView: AkTextView
    val expandCollapseIconView: IconView
    val listGridIconView: IconView

    /**
     * Kept so the two icon setters can choose state icons after construction.
     */
    private val config = aklRecyclerViewConfig

    init {
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        if (id == NO_ID) {
            id = R.id.akl_menu_list_item_view_id
        }
        removeAllViews()
        val defaultTextUIModel = DefaultUIModels.defaultTextStyle
        val processedTextUIModel = groupHeaderUIModel.displayTextUIModel?.let {
            AppUtils.mergeTextStyle(defaultTextUIModel, it)
        } ?: defaultTextUIModel
        displayTextView =
            AkTextView(context, processedTextUIModel, 1, R.id.akl_menu_list_item_text_id)

        // Both icons start from the same default icon model, and each one merges its own overrides
        // over it. When a model is null, that icon uses the default unchanged.
        val defaultIconUIModel = DefaultUIModels.defaultIconUiModel
        val processedExpandIconUIModel = groupHeaderUIModel.expandCollapseIconUIModel?.let {
            AppUtils.mergeImageOptions(defaultIconUIModel, it)
        } ?: defaultIconUIModel
        expandCollapseIconView = IconView(
            context,
            processedExpandIconUIModel, R.id.akl_menu_list_item_expand_collapse_icon_id, 1
        )

        val processedGridIconUIModel = groupHeaderUIModel.listGridIconUIModel?.let {
            AppUtils.mergeImageOptions(defaultIconUIModel, it)
        } ?: defaultIconUIModel
        listGridIconView = IconView(
            context,
            processedGridIconUIModel, R.id.akl_menu_list_item_list_grid_switcher_icon_id, 1
        )
        // All three children are added before the clone, so their layout params are part of the
        // constraint set that gets applied.
        addView(expandCollapseIconView)
        addView(listGridIconView)
        addView(displayTextView)
        val constraintSetBuilder = ConstraintSet()
        constraintSetBuilder.clone(this)
        setDisplayTextConstraints(constraintSetBuilder)
        setExpandCollapseIconConstraints(constraintSetBuilder)
        setListGridSwitcherIconConstraints(constraintSetBuilder)
        constraintSetBuilder.applyTo(this)

        setUpBackground(groupHeaderUIModel.background)
        // The switcher gets a fixed spoken description and is marked important for accessibility,
        // so screen readers can focus it.
        listGridIconView.contentDescription =
            context.getString(R.string.zak_content_desc_list_view_icon)
        listGridIconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    private fun setDisplayTextConstraints(constraintSetBuilder: ConstraintSet) {
        with(constraintSetBuilder) {
            connect(
                displayTextView.id, ConstraintSet.TOP,
                this@MenuListItemView.id, ConstraintSet.TOP
            )
            connect(
                displayTextView.id, ConstraintSet.BOTTOM,
                this@MenuListItemView.id, ConstraintSet.BOTTOM
            )
            connect(
                displayTextView.id, ConstraintSet.START,
                this@MenuListItemView.id, ConstraintSet.START
            )
            // The title ends where the list/grid switcher icon starts, so it never runs under that
            // icon.
            connect(
                displayTextView.id, ConstraintSet.END,
                listGridIconView.id, ConstraintSet.START
            )
        }
    }

    /**
     * The expand/collapse icon is centered vertically and pinned to the end edge. No start
     * constraint is set, so it keeps its own width.
     */
    private fun setExpandCollapseIconConstraints(constraintSetBuilder: ConstraintSet) {
        with(constraintSetBuilder) {
            connect(
                expandCollapseIconView.id, ConstraintSet.TOP,
                this@MenuListItemView.id, ConstraintSet.TOP
            )
            connect(
                expandCollapseIconView.id, ConstraintSet.BOTTOM,
                this@MenuListItemView.id, ConstraintSet.BOTTOM
            )
            // The expand/collapse icon is the end anchor; the switcher icon is placed against it
            // and the title against the switcher icon.
            connect(
                expandCollapseIconView.id, ConstraintSet.END,
                this@MenuListItemView.id, ConstraintSet.END
            )
        }
    }

    /**
     * The switcher is centered vertically and ends where the expand/collapse icon starts, so the
     * two icons never overlap.
     */
    private fun setListGridSwitcherIconConstraints(constraintSetBuilder: ConstraintSet) {
        with(constraintSetBuilder) {
            connect(
                listGridIconView.id, ConstraintSet.TOP,
                this@MenuListItemView.id, ConstraintSet.TOP
            )
            connect(
                listGridIconView.id, ConstraintSet.BOTTOM,
                this@MenuListItemView.id, ConstraintSet.BOTTOM
            )
            connect(
                listGridIconView.id, ConstraintSet.END,
                expandCollapseIconView.id, ConstraintSet.START
            )
        }
    }

    /**
     * Sets the title first as plain text, then styles it when a search match applies, and finally
     * sets both icons from the item's flags.
     */
    fun bindItem(akGroupItem: AkGroupItem, decorationProvider: MLItemDecorationProvider?) {
        val text = akGroupItem.title
        displayTextView.text = text
        // Highlighting needs both a title and a provider. Without either, the plain text set above
        // stays as it is.
        if (text != null && decorationProvider != null) {
            when (decorationProvider.matchType) {
                // TEXT_POSITION and WHOLE_MATCH make the same styling call with the query and
                // highlight style. An empty query skips that call and leaves the plain title.
                AkVideoItemType.TEXT_POSITION -> {
                    val matcherText = decorationProvider.searchQuery
                    if (matcherText.isNotEmpty()) {
                        ClassMappings.applyTextStyle(
                            displayTextView,
                            text,
                            matcherText,
                            decorationProvider.highlightStyle
                        )
                    }
                }

                AkVideoItemType.WHOLE_MATCH -> {
                    val matcherText = decorationProvider.searchQuery
                    if (matcherText.isNotEmpty()) {
                        ClassMappings.applyTextStyle(
                            displayTextView,
                            text,
                            matcherText,
                            decorationProvider.highlightStyle
                        )
                    }
                }

                AkVideoItemType.NO_MATCH, AkVideoItemType.MATCH_NOT_REQUIRED -> {
                    //do nothing
                }
            }
        }
        // Both icons are set on every bind, so they always match this item's expanded and
        // list/grid flags.
        setExpandCollapseIcon(akGroupItem.isExpanded)
        setGridListSwitcherIcon(akGroupItem.isShowingAsList)
    }

    /**
     * Example: isGroupExpanded = true applies config.groupHeaderIconExpanded, and false applies
     * groupHeaderIconCollapsed.
     */
    fun setExpandCollapseIcon(isGroupExpanded: Boolean) {
        if (isGroupExpanded) {
            applyIcon(expandCollapseIconView, config.groupHeaderIconExpanded)
        } else {
            applyIcon(expandCollapseIconView, config.groupHeaderIconCollapsed)
        }
    }

    /**
     * Example: isShowingAsList = true applies config.showAsListIcon, and false applies
     * showAsGridIcon.
     */
    fun setGridListSwitcherIcon(isShowingAsList: Boolean) {
        if (isShowingAsList) {
            applyIcon(listGridIconView, config.showAsListIcon)
        } else {
            applyIcon(listGridIconView, config.showAsGridIcon)
        }
    }

    /**
     * A null model clears the background, so no earlier background is left behind.
     */
    fun setUpBackground(backgroundUIModel: BackgroundUIModel?) {
        backgroundUIModel?.let { applyBackground(this, it) } ?: kotlin.run { background = null }
    }
}
