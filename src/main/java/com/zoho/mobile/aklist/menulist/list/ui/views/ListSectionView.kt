/*
 * Builds one list section as a vertical LinearLayout that stacks, in order, a top divider, a
 * header row, a header-to-list divider, a RecyclerView with nested scrolling off, a footer and a
 * bottom divider. The constructor resolves each child's style once, from the section defaults
 * combined with the listItemUIModel carried by the RecyclerViewConfig. bind then sets the tag,
 * shows or hides the header, list, footer and middle divider from the section data, and installs a
 * fresh MenuListAdapter on each call.
 */
package com.zoho.mobile.aklist.menulist.list.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.HorizontalDividerUiModel
import app.text.DividerLayoutType
import app.text.DividerView
import app.util3.AppUtils
import app.viewconfig.RecyclerViewConfig
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.menulist.common.ui.views.GroupItemView
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListItemView
import communicator.MLRecyclerViewCommunicator
import contract.ListItemContract
import decoration.MLItemDecorationProvider
import defaults.DefaultSectionUIModels
import defaults.DefaultUIModels
import app.units.dpToPx
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import app.elements.AkGroupItem as ListSectionData
import menulist.adapter.MenuListAdapter
import ui.component.ListGroupHolderUIModel as ListSectionUIModel
import viewext.applyBackground

@SuppressLint("ViewConstructor")
internal class ListSectionView(context: Context, akaRecyclerViewConfig: RecyclerViewConfig) :
    LinearLayout(context, null, 0) {

    private val mListHeader: MenuListItemView
    private val mListRecyclerView: MLListRecyclerView
    private val mListFooter: GroupItemView
    /**
     * Stays null until bind or setExpanded; bind decides visibility from the data's isExpanded,
     * not from this field.
     */
    private var mExpanded: Boolean? = null

    /** The expanded flag of the last bind or setExpanded; null before either. */
    val expanded: Boolean?
        get() = mExpanded
    private val mDividerTopView: DividerView
    private val mDividerHeaderToListView: DividerView
    private val mDividerBottomView: DividerView

    val headerView: MenuListItemView
        get() = mListHeader

    val recyclerView: MLListRecyclerView
        get() = mListRecyclerView

    val footerView: GroupItemView
        get() = mListFooter

    val dividerTopView: DividerView
        get() = mDividerTopView

    val headerToListSeparatorView: DividerView
        get() = mDividerHeaderToListView

    val dividerBottomView: DividerView
        get() = mDividerBottomView

    init {
        // -1 is View.NO_ID; a view built without attributes has no id, so one is generated to make
        // it addressable.
        if (this.id == -1) {
            this.id = View.generateViewId()
        }
        this.removeAllViews()
        orientation = VERTICAL

        val incoming = akaRecyclerViewConfig.recyclerViewUIModel.listItemUIModel
        // With no section override in the config, the default section model is used as is;
        // otherwise AppUtils.mergeListGroupHolder gets the default first and the override second.
        val mergedModel = if (incoming != null) {
            DefaultSectionUIModels.section.let { AppUtils.mergeListGroupHolder(it, incoming) }
        } else {
            DefaultSectionUIModels.section
        }

        // Header
        val sectionGroupHeader = mergedModel.headerUIModel
        // Header, list and footer follow the same pattern: use the part's default when the merged
        // section leaves that part null, else merge the part over its own default.
        val groupHeaderUIModel = if (sectionGroupHeader != null) {
            AppUtils.mergeListStyle(DefaultSectionUIModels.groupHeader, sectionGroupHeader)
        } else {
            DefaultSectionUIModels.groupHeader
        }
        mListHeader = MenuListItemView(context, akaRecyclerViewConfig, groupHeaderUIModel)

        // RecyclerView
        val sectionRecyclerUIModel = mergedModel.listViewUIModel
        val recyclerUIModel = if (sectionRecyclerUIModel != null) {
            DefaultSectionUIModels.recyclerViewUIModel.let {
                AppUtils.mergeListView(
                    it, sectionRecyclerUIModel)
            }
        } else {
            DefaultSectionUIModels.recyclerViewUIModel
        }
        mListRecyclerView = MLListRecyclerView(context, null, 0).apply {
            // Only a recycler without an id gets arpn_list_recycler_view, so every section's list
            // shares this resource id, unlike the generated section id.
            if (this.id == -1) {
                this.id = R.id.arpn_list_recycler_view
            }
            // The resolved model is kept on the recycler as listener; bind later reads its
            // mlUIModel from here to build the adapter.
            this.listener = recyclerUIModel
            if (layoutParams == null) {
                layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            this.layoutManager = LinearLayoutManager(context, VERTICAL, false)

            // Each side is converted with dpToPx and truncated by toInt, so a side that converts
            // to 10.7 px gets a 10 px margin; a null side leaves the current margin untouched.
            val marginInDp = recyclerUIModel.marginInDp
            val top = marginInDp?.top?.let { dpToPx(it).toInt() }
            val bottom = marginInDp?.bottom?.let { dpToPx(it).toInt() }
            val start = marginInDp?.left?.let { dpToPx(it).toInt() }
            val end = marginInDp?.right?.let { dpToPx(it).toInt() }
            (layoutParams as? MarginLayoutParams)?.apply {
                top?.let { topMargin = it }
                bottom?.let { bottomMargin = it }
                start?.let { marginStart = it }
                end?.let { marginEnd = it }
                layoutParams = this
            }

            recyclerUIModel.background?.let { applyBackground(this, it) }
        }

        // Footer
        val sectionFooter = mergedModel.footerUIModel
        val footerUIModel = if (sectionFooter != null) {
            AppUtils.mergeFooterUIModel(DefaultUIModels.defaultFooterUIModel, sectionFooter)
        } else {
            DefaultUIModels.defaultFooterUIModel
        }
        mListFooter = GroupItemView(context, footerUIModel)

        // Dividers
        val dividerUIModel1 = resolveDividerStyle(mergedModel)
        // All three dividers resolve to the same style from the section's dividerUIModel; each
        // still gets its own DividerView and a distinct id.
        mDividerTopView =
            DividerView(context, dividerUIModel1, DividerLayoutType.LINEAR_LAYOUT, R.id.arpn_divider_top)
        val dividerHeaderToListUiModel = resolveDividerStyle(mergedModel)
        mDividerHeaderToListView =
            DividerView(
                context,
                dividerHeaderToListUiModel,
                DividerLayoutType.LINEAR_LAYOUT,
                R.id.arpn_divider_header_to_list
            )
        val dividerBottomUiModel = resolveDividerStyle(mergedModel)
        mDividerBottomView =
            DividerView(
                context,
                dividerBottomUiModel,
                DividerLayoutType.LINEAR_LAYOUT,
                R.id.arpn_divider_bottom
            )

        // Layout params
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Add children
        addView(mDividerTopView)
        addView(mListHeader)
        addView(mDividerHeaderToListView)
        addView(mListRecyclerView)
        addView(mListFooter)
        addView(mDividerBottomView)

        // Apply root styling
        mergedModel.background?.let { applyBackground(this, it) }
        val margin = mergedModel.marginInDp
        val top = margin?.top?.let { dpToPx(it).toInt() }
        val bottom = margin?.bottom?.let { dpToPx(it).toInt() }
        val start = margin?.left?.let { dpToPx(it).toInt() }
        val end = margin?.right?.let { dpToPx(it).toInt() }
        (layoutParams as? MarginLayoutParams)?.apply {
            top?.let { topMargin = it }
            bottom?.let { bottomMargin = it }
            start?.let { marginStart = it }
            end?.let { marginEnd = it }
            layoutParams = this
        }

        // Disable nested scrolling on the recycler view
        mListRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Combines DefaultUIModels.defaultDividerUiModel with the section's dividerUIModel through
     * AppUtils.mergeSpacing; a null dividerUIModel returns the default itself.
     */
    fun resolveDividerStyle(
        mergedModel: ListSectionUIModel
    ): HorizontalDividerUiModel {
        val defaultDividerUiModel = DefaultUIModels.defaultDividerUiModel
        val dividerUIModel = mergedModel.dividerUIModel?.let { override ->
            AppUtils.mergeSpacing(defaultDividerUiModel, override)
        } ?: defaultDividerUiModel
        return dividerUIModel
    }

    /**
     * Can run repeatedly on the same view: each call overwrites the tag, the visibilities and the
     * adapter, so state from a previously bound section does not carry over.
     */
    fun bind(
        sectionData: ListSectionData,
        items: List<CallerItemData>,
        decorationProvider: MLItemDecorationProvider,
        callerItemData: CallerItemData?,
        mlRecyclerViewCommunicator: MLRecyclerViewCommunicator,
        dividerVisibility: DividerVisibility,
        onItemClick: (ListItemContract, CallerItemData) -> Unit
    ) {
        tag = sectionData.id

        // A null title hides the whole header row, and the header is bound only when it will be
        // shown.
        if (sectionData.title == null) {
            mListHeader.visibility = GONE
        } else {
            mListHeader.visibility = VISIBLE
            mListHeader.bindItem(sectionData, decorationProvider)
        }

        // isExpanded is compared with true, so null counts as collapsed and hides the grid icon,
        // the list and the footer.
        mExpanded = sectionData.isExpanded
        if (sectionData.isExpanded == true) {
            mListHeader.listGridIconView.visibility = View.VISIBLE
            mListRecyclerView.visibility = View.VISIBLE
            mListFooter.visibility = View.VISIBLE
        } else {
            mListHeader.listGridIconView.visibility = View.GONE
            mListRecyclerView.visibility = View.GONE
            mListFooter.visibility = View.GONE
        }

        when {
            // Footer visibility is settled here: it is shown only when expanded with non-null
            // footerText, so an expanded section without footer text ends with the footer GONE.
            sectionData.footerText != null && sectionData.isExpanded == true -> {
                mListFooter.visibility = VISIBLE
                mListFooter.setData(sectionData)
            }

            else -> mListFooter.visibility = GONE
        }

        // Only the header-to-list divider is decided here. NONE and GONE hide it; ALL and PARTIAL
        // show it only for an expanded, titled section with at least one item, so an expanded
        // titled section with 0 items hides it.
        when(dividerVisibility) {
            DividerVisibility.NONE -> mDividerHeaderToListView.visibility = View.GONE
            DividerVisibility.ALL, DividerVisibility.PARTIAL -> {
                if (sectionData.isExpanded == true && items.isNotEmpty() && sectionData.title != null) {
                    mDividerHeaderToListView.visibility = View.VISIBLE
                } else {
                    mDividerHeaderToListView.visibility = View.GONE
                }
            }

            DividerVisibility.GONE -> mDividerHeaderToListView.visibility = View.GONE
        }

        // The adapter receives a copy of items made by toList, so later changes to the caller's
        // list do not reach it; clicks reach onItemClick through the ItemClickForwarder wrappers.
        mListRecyclerView.setAdapter(
            MenuListAdapter(
                items.toList(),
                callerItemData,
                mListRecyclerView.listener?.mlUIModel,
                mlRecyclerViewCommunicator,
                dividerVisibility,
                decorationProvider,
                ItemClickForwarder2(onItemClicked = ItemClickForwarder(onItemClick))
            )
        )
    }

    /**
     * Records the flag only. No visibility changes until the next bind.
     */
    fun setExpanded(expanded: Boolean?) {
        mExpanded = expanded
    }

    /**
     * Counts the current adapter's items; returns 0 before the first bind, when no adapter is set.
     */
    internal fun getItemCount(): Int {
        return mListRecyclerView.adapter?.itemCount ?: 0
    }
}
