/*
 * Builds a vertical group block for a grid menu out of six stacked children: a header row, a
 * GridRecyclerView, a footer and three dividers. The constructor merges the group holder UI model
 * from the config over the grid defaults, and derives every child's style, margins and padding
 * from that merged model. bind then fills the block from one group. It sets the visibility of the
 * header, grid, footer and middle divider from the group's title, expanded flag and footer text,
 * and hands the item list to the grid. bind only changes views built in the constructor, so
 * styling is fixed once the instance exists.
 */
package com.zoho.mobile.aklist.menulist.grid.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zoho.mobile.aklist.menulist.common.ui.views.GroupItemView
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListItemView
import communicator.MLRecyclerViewCommunicator
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import app.elements.AkGroupItem as GroupItemData
import com.zoho.mobile.aklist.menulist.list.ui.views.DividerVisibility
import defaults.DefaultGridUIModels
import defaults.DefaultUIModels
import lansator.ui.model.GridGroupHolderUIModel
import app.util3.AppUtils
import app.model.HorizontalDividerUiModel
import app.text.DividerLayoutType
import app.text.DividerView
import util.MathUtils
import app.viewconfig.RecyclerViewConfig
import itemdata.DataSetInfo
import viewext.applyBackground

/**
 * All styling is read from akaRecyclerViewConfig in init; bind changes only content and
 * visibility, so a different look needs a new instance.
 */
internal class AkaRecyclerLayout @JvmOverloads constructor(
    context: Context,
    akaRecyclerViewConfig: RecyclerViewConfig
) : LinearLayout(context) {

    val headerView: MenuListItemView
    val recyclerView: GridRecyclerView
    val footerView: GroupItemView
    val dividerTopView: DividerView
    val dividerBottomView: DividerView
    val dividerMiddleView: DividerView

    /**
     * Null until bind first runs, then the isExpanded of the most recently bound group.
     */
    var expanded: Boolean? = null

    /**
     * Read from the grid on every access rather than cached here.
     */
    internal val itemCount: Int
        get() = recyclerView.getItemCount()

    init {
        val sectionUIModel = akaRecyclerViewConfig.recyclerViewUIModel.groupHolderUIModel
        // With no group holder model in the config the defaults are used unchanged; otherwise
        // AppUtils.mergeSection combines defaults and override, and every later style in this
        // block reads from this merged model.
        val mergedGroupHolder = sectionUIModel?.let { AppUtils.mergeSection(
            DefaultGridUIModels.defaultGroupHolderUIModel, it) } ?: DefaultGridUIModels.defaultGroupHolderUIModel

        val headerBaseUIModel = DefaultGridUIModels.defaultHeaderUIModel
        val headerOverrides = mergedGroupHolder.headerUIModel
        val finalHeaderUIModel =
            headerOverrides?.let { AppUtils.mergeListStyle(headerBaseUIModel, it) } ?: headerBaseUIModel
        headerView =
            MenuListItemView(
                context,
                akaRecyclerViewConfig,
                finalHeaderUIModel
            )

        val defaultRecyclerViewModel = DefaultGridUIModels.defaultGridViewUIModel
        val overrideRecyclerViewModel = mergedGroupHolder.gridViewUIModel

        val recyclerViewModel = overrideRecyclerViewModel?.let {
            AppUtils.mergeBlock(
                defaultRecyclerViewModel,
                it
            )
        } ?: defaultRecyclerViewModel

        val recyclerViewNew =
            GridRecyclerView(context, null, 0).apply {
            // -1 is View.NO_ID, so an id or layout params already present are kept and only
            // missing ones are filled in.
            if (id == -1) id = R.id.groupRecyclerViewWithExpandableHolder
            if (layoutParams == null) layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        recyclerViewNew.gridPreference = recyclerViewModel

        val baseItemUIModel = DefaultGridUIModels.defaultGridItemUIModel
        val overrideItemUIModel = recyclerViewModel.gridItemViewHolderUIModel
        if (overrideItemUIModel != null) {
            AppUtils.mergeDocument(baseItemUIModel, overrideItemUIModel)
        }

        // Background UIModel
        val backgroundUIModel = recyclerViewModel.background
        // The grid gets a background only when the merged grid model defines one.
        backgroundUIModel?.let { applyBackground(recyclerViewNew, it) }

        // Margin InDp
        val marginInDp = recyclerViewModel.marginInDp
        // Each margin side is converted from dp to pixels on its own; a side left null keeps
        // whatever margin the params already had.
        val marginTopInPx = marginInDp?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val marginBottomInPx = marginInDp?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val marginStartInPx = marginInDp?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val marginEndInPx = marginInDp?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        // The safe cast skips all margins if the params are not margin params; assigning
        // layoutParams back makes the view pick up the changed values.
        val params = recyclerViewNew.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            marginTopInPx?.let { top -> it.topMargin = top }
            marginBottomInPx?.let { bottom -> it.bottomMargin = bottom }
            marginStartInPx?.let { start -> it.marginStart = start }
            marginEndInPx?.let { end -> it.marginEnd = end }
            recyclerViewNew.layoutParams = it
        }

        // Padding InDp
        val paddingInDp = recyclerViewModel.paddingInDp
        val paddingTopInPx = paddingInDp?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val paddingBottomInPx = paddingInDp?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val paddingStartInPx = paddingInDp?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val paddingEndInPx = paddingInDp?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        // Each side is set in a separate call that reads back the other three current paddings, so
        // setting one side never resets another, and null sides keep the existing padding.
        paddingTopInPx?.let { recyclerViewNew.setPaddingRelative(recyclerViewNew.paddingStart, it, recyclerViewNew.paddingEnd, recyclerViewNew.paddingBottom) }
        paddingBottomInPx?.let { recyclerViewNew.setPaddingRelative(recyclerViewNew.paddingStart, recyclerViewNew.paddingTop, recyclerViewNew.paddingEnd, it) }
        paddingStartInPx?.let { recyclerViewNew.setPaddingRelative(it, recyclerViewNew.paddingTop, recyclerViewNew.paddingEnd, recyclerViewNew.paddingBottom) }
        paddingEndInPx?.let { recyclerViewNew.setPaddingRelative(recyclerViewNew.paddingStart, recyclerViewNew.paddingTop, it, recyclerViewNew.paddingBottom) }
        recyclerView = recyclerViewNew

        val footerBaseUIModel = DefaultUIModels.defaultFooterUIModel
        val footerOverrides = mergedGroupHolder.footerUIModel
        val finalFooterUIModel =
            footerOverrides?.let { AppUtils.mergeFooterUIModel(footerBaseUIModel, it) } ?: footerBaseUIModel
        footerView =
            GroupItemView(
                context,
                finalFooterUIModel
            )

        // All three dividers share the same resolved style and differ only in their ids.
        dividerTopView =
            DividerView(
                context,
                resolveDefaultStyle(mergedGroupHolder),
                DividerLayoutType.LINEAR_LAYOUT,
                R.id.groupDividerTop
            )

        dividerBottomView =
            DividerView(
                context,
                resolveDefaultStyle(mergedGroupHolder),
                DividerLayoutType.LINEAR_LAYOUT,
                R.id.groupDividerBottom
            )

        dividerMiddleView =
            DividerView(
                context,
                resolveDefaultStyle(mergedGroupHolder),
                DividerLayoutType.LINEAR_LAYOUT,
                R.id.dividerHolder
            )

        // Same fill-only-if-missing rule as for the grid; the default FrameLayout params are
        // margin params, which the margin block further down needs.
        if (id == -1) id = View.generateViewId()
        if (layoutParams == null) layoutParams =
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        // The grid does not take part in nested scrolling with an enclosing scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        // Clearing first leaves exactly the six children added below, in this order.
        removeAllViews()
        addView(dividerTopView)
        addView(headerView)
        addView(dividerMiddleView)
        addView(recyclerView)
        addView(footerView)
        addView(dividerBottomView)

        mergedGroupHolder.background?.let { applyBackground(this, it) }

        // Margin InDp
        mergedGroupHolder.marginInDp.let {
            val topMarginInPx = it?.top?.let { it1 -> MathUtils.dpToPx(it1.toFloat()).toInt() }
            val bottomMarginInPx = it?.bottom?.let { it1 -> MathUtils.dpToPx(it1.toFloat()).toInt() }
            val startMarginInPx = it?.left?.let { it1 -> MathUtils.dpToPx(it1.toFloat()).toInt() }
            val endMarginInPx = it?.right?.let { it1 -> MathUtils.dpToPx(it1.toFloat()).toInt() }
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.let {
                topMarginInPx?.let { top -> it.topMargin = top }
                bottomMarginInPx?.let { bottom -> it.bottomMargin = bottom }
                startMarginInPx?.let { start -> it.marginStart = start }
                endMarginInPx?.let { end -> it.marginEnd = end }
                layoutParams = it
            }
        }
    }

    /**
     * Only visibility, header and footer content, and the grid data change here; oldPlainItem and
     * communicator go to the grid unchanged, and onItemClicked receives whatever the grid's click
     * callback reports.
     */
    fun bind(
        group: GroupItemData,
        dataSet: List<CallerItemData>,
        oldPlainItem: CallerItemData?,
        communicator: MLRecyclerViewCommunicator,
        dividerVisibility: DividerVisibility,
        onItemClicked: (GridHeaderListener, CallerItemData) -> Unit
    ) {
        // The tag is replaced on every bind, so a reused block always carries the current group's
        // id.
        tag = group.id
        val headerItemDisplayInfoList = group
        val header = headerView
        // A group without a title hides the whole header row.
        if (headerItemDisplayInfoList.title == null) {
            header.visibility = View.GONE
        } else {
            header.visibility = View.VISIBLE
            header.bindItem(headerItemDisplayInfoList,null)
        }
        expanded = group.isExpanded
        var isExpanded =  group.isExpanded
        val recyclerView = recyclerView
        val footerView = footerView
        // A collapsed group hides the header's grid icon, the grid and the footer, while the
        // header row itself stays visible.
        if (isExpanded) {
            header.listGridIconView.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            footerView.visibility=View.VISIBLE
        } else {
            header.listGridIconView.visibility = View.GONE
            recyclerView.visibility = View.GONE
            footerView.visibility = View.GONE
        }
        // This check settles the footer's final state, so an expanded group without footer text
        // still ends with a hidden footer, and setData runs only when the footer is shown.
        if (group.footerText==null || !group.isExpanded)
         {
            footerView.visibility=View.GONE
         } else {
             footerView.visibility=View.VISIBLE
             footerView.setData(group)
        }

        // The branch is picked by enum ordinal, so reordering DividerVisibility's constants
        // changes behaviour; ordinals 0 and 3 hide the middle divider, and 1 and 2 show it only
        // for an expanded, titled group with items. For example, ordinal 1 with three items shows
        // it, and the same group with an empty list hides it.
        when (dividerVisibility.ordinal) {
            0 -> {
                dividerMiddleView.visibility = View.GONE
            }
            1,
            2 -> {
                // The middle divider shows only for an expanded group with a header and items
                if (headerItemDisplayInfoList.isExpanded && dataSet.isNotEmpty()&&headerItemDisplayInfoList.title!=null) {
                    dividerMiddleView.visibility = View.VISIBLE
                } else {
                    dividerMiddleView.visibility = View.GONE}
            }
            3 -> {
                dividerMiddleView.visibility = View.GONE
            }
        }

        // toList gives the grid its own list, so later changes to the caller's list do not reach
        // it; shouldUpdateGroup is always true from here.
        recyclerView.bindDataSet(
            dataSetInfo = DataSetInfo(shouldUpdateGroup = true),
            dataSet = dataSet.toList(),
            gridGroupPreference = group.gridGroupPreference,
            callerItemData = oldPlainItem,
            communicator = communicator,
            itemClickAdapter = { view, item ->
                onItemClicked(view, item)
            }
        )
    }

    companion object{
        /**
         * Lays the holder's dividerUIModel over the default divider style, or returns the default
         * when the holder has none.
         */
        fun resolveDefaultStyle(
            sectionUI: GridGroupHolderUIModel
        ): HorizontalDividerUiModel {
            val base = DefaultUIModels.defaultDividerUiModel
            return sectionUI.dividerUIModel?.let {
                AppUtils.mergeSpacing(base, it)
            } ?: base
        }
    }

}
