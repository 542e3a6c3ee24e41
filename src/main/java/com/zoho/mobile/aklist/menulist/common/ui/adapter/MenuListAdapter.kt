/*
 * Holds menu entries (group sections and single text entries) for a list, plus a second filtered
 * list; whenever isSearching is true, every lookup reads filteredItems instead of items. c turns
 * the entry at a position into a view-type code, g builds a holder for that code, and f binds the
 * holder at a position. Section holders get the adapter back through their delegate. Group toggles
 * and selection changes change the item or selection, report to the listener and refresh rows.
 * query, emptyImage and viewMode are read only when buildUiState packs them for binding.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter

import decoration.MLItemDecorationProvider
import Z0.G_2
import Z0.h0_2

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ui.model.AkColor as AKLColor
import ui.model.AKLColorRes

import com.zoho.apptics.feedback.ui.ListGridToggleClickListener as h_2
import com.zoho.mobile.aklist.menulist.R
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLDualTextItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLDualTextWithButtonItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLDualTextWithSwitchItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLIconDualTextItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLIconDualTextWithButtonItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLIconDualTextWithSwitchItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLIconTextItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLIconTextWithButtonItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLIconTextWithSwitchItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextWithButtonItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextWithSwitchItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLSelection
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.ItemClickListener as GridHeaderClickListener
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.GridItemBinder
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.GridItemRefreshBinder
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.GridMenuViewHolder
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.ListItemClickListener as ListHeaderClickListener
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.ListItemBinder
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.ListItemRefreshBinder
import com.zoho.mobile.aklist.menulist.common.ui.adapter.holder.ListMenuViewHolder
import com.zoho.mobile.aklist.menulist.list.ui.views.ListSectionView
import com.zoho.mobile.aklist.menulist.common.ui.adapter.ItemDelegate as ListSectionCallbacks
import com.zoho.mobile.aklist.menulist.common.ui.adapter.ListAdapterBinding as GridSectionCallbacks

import app.viewconfig.RecyclerViewConfig

import defaults.DefaultUIModels
import defaults.DefaultUIModels2

import app.text.DividerView

import communicator.MLRecyclerViewCommunicator as AKLUIListener

import contract.ListItemContract

import app.util3.AppUtils

import viewholder.DualTextViewHolder
import viewholder.DualTextWithButtonViewHolder
import viewholder.DualTextWithSwitchViewHolder
import viewholder.IconDualTextViewHolder
import viewholder.IconDualTextWithButtonViewHolder
import viewholder.IconDualTextWithSwitchViewHolder
import viewholder.IconTextViewHolder
import viewholder.IconTextWithButtonViewHolder
import viewholder.IconTextWithSwitchViewHolder
import viewholder.TextItemClickListener
import viewholder.TextViewHolder
import viewholder.TextWithButtonViewHolder
import viewholder.TextWithSwitchViewHolder

/**
 * settings supplies the divider style and the UI models merged for holders. recyclerView is read
 * only in toggleGroup, to check its item animator. listener receives group and selection events
 * and decides whether header icons and the first top divider are shown.
 */
class MenuListAdapter(
    items: List<MLItem>,
    selection: MLSelection?,
    val settings: RecyclerViewConfig,
    val recyclerView: RecyclerView,
    val listener: AKLUIListener,
) : G_2<h0_2>() {

    /**
     * The full entry list, filled once in init. The reference is final, but its contents may still
     * change.
     */
    val items = arrayListOf<MLItem>()
    /**
     * Starts with its own converted copies of the same entries as items. Because it is a var, it
     * can be replaced while searching.
     */
    var filteredItems = arrayListOf<MLItem>()
    /**
     * Switches a, c, f and the divider logic between items and filteredItems, so both lists must
     * cover every position that can be shown while the flag holds.
     */
    var isSearching: Boolean = false
    /**
     * query, emptyImage and viewMode are read only by buildUiState. A change to them shows up on
     * the next bind that calls it.
     */
    var query: String = ""
    var emptyImage: AKLColor = AKLColorRes(R.color.colorPrimary)
    var viewMode: Int = 1
    /**
     * When null, selectItem does nothing and getSelectedItem returns null.
     */
    var selection: MLSelection? = selection

    /**
     * Returns the size of the active list. For example, with 5 items and 2 filtered entries, it
     * returns 2 while searching and 5 otherwise.
     */
    override fun a(): Int {
        return if (isSearching) filteredItems.size else items.size
    }

    init {
        // Each group becomes its copy() and each single entry becomes its toTextItem() result, so
        // the adapter does not keep the caller's group instances.
        this.items.addAll(items.map {
            when (it) {
                is MLGroupItem -> it.copy()
                is MLSingleItem -> it.toTextItem()
            }
        })

        // Built from this.items rather than the constructor argument and copied again. Group
        // objects in filteredItems are separate from those in items, so flipping isExpanded on one
        // is not seen in the other.
        this.filteredItems.addAll(this.items.map {
            when (it) {
                is MLGroupItem -> it.copy()
                is MLSingleItem -> it.toTextItem()
            }
        })
    }

    // 10: text item, 0: list section, 13-21: grid section chosen by layout and item type
    override fun c(position: Int): Int {
        // position must be a valid index into the active list, or the lookup throws.
        val context = if (isSearching) filteredItems else items
        return when {
            // Among top-level single entries, only MLTextItem maps to a code (10); any other
            // single type throws NoWhenBranchMatchedException.
            context[position] is MLSingleItem -> {
                return when (context[position] as MLSingleItem) {
                    is MLTextItem -> 10
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // A group that is not in grid view gets code 0 (list section). A grid group gets a
            // code from its layout-type ordinal and its gridCount ordinal.
            context[position] is MLGroupItem -> {
                when {
                    (context[position] as MLGroupItem).isGridView -> {
                        val style = (context[position] as MLGroupItem).style
                        val itemType = style.gridCount
                        // For example, layout ordinal 1 with gridCount ordinal 2 gives 15, and
                        // layout 0 with count 3 gives 20. A layout ordinal other than 0 or 1, or a
                        // count ordinal above 4, throws.
                        when (style.gridLayoutType.ordinal) {
                            0 ->
                                when (itemType.ordinal) {
                                    0 -> 17
                                    1 -> 18
                                    2 -> 19
                                    3 -> 20
                                    // Count ordinal 4 under layout 0 reuses 18, the same code as
                                    // ordinal 1, so the two cases bind identically.
                                    4 -> 18
                                    else -> throw NoWhenBranchMatchedException()
                                }

                            1 -> {
                                when (itemType.ordinal) {
                                    0 -> 13
                                    1 -> 14
                                    2 -> 15
                                    3 -> 16
                                    // Count ordinal 4 under layout 1 is the only path that yields
                                    // 21.
                                    4 -> 21
                                    else -> throw NoWhenBranchMatchedException()
                                }

                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    else -> 0
                }
            }

            else -> 0
        }

    }

    /**
     * Holder classes are matched in order. The section branches bind content, dividers, icon
     * visibility and click handlers on every call, so nothing set for an earlier position remains.
     */
    override fun f(holder: h0_2, position: Int) {
        // Section holders read state through holder.delegate.adapter instead of this adapter's
        // fields.
        when (holder) {
            is GridMenuViewHolder -> {
                val adapter = holder.delegate.adapter
                val context = if (adapter.isSearching) adapter.filteredItems else adapter.items
                // The cast relies on c giving grid codes only to groups. If the lists change
                // without a refresh, a single entry at this position would throw here.
                val item = context[position] as MLGroupItem

                when {
                    // An expanded section receives its children as item.items. A collapsed one
                    // receives an empty list, so only its header is filled.
                    item.isExpanded -> {

                        // The current selection is passed so the section can mark the selected
                        // child.
                        val selectedItem = adapter.getSelectedItem()

                        val style = adapter.settings.dividerStyle

                        // In the grid branch, expanded sections use GridItemRefreshBinder and
                        // collapsed ones use GridItemBinder.
                        val callbacks = GridItemRefreshBinder(holder, context, item)

                        holder.view.bind(
                            item.toGroupItem(),
                            item.items,
                            selectedItem,
                            adapter.listener,
                            style,
                            callbacks
                        )
                    }

                    else -> {
                        val selectedItem = adapter.getSelectedItem()

                        val style = adapter.settings.dividerStyle

                        val callbacks = GridItemBinder(holder, context, item)

                        holder.view.bind(
                            item.toGroupItem(),
                            emptyList(),
                            selectedItem,
                            adapter.listener,
                            style,
                            callbacks
                        )

                    }
                }

                // Divider visibility depends on the neighbouring entry in the same active list, so
                // it is computed with context rather than a fixed list.
                val dividerView = holder.view
                adapter.updateDividers(
                    dividerTopView = dividerView.dividerTopView,
                    dividerBottomView = dividerView.dividerBottomView,
                    position = position,
                    context = context
                )
                // Both header icons are hidden with GONE unless the listener asks for them.
                dividerView.headerView.expandCollapseIconView.visibility =
                    if (adapter.listener.showExpandCollapseIcon()) View.VISIBLE else View.GONE
                val listGridIconView: View = dividerView.headerView.listGridIconView
                listGridIconView.visibility =
                    if (adapter.listener.showListGridIcon()) View.VISIBLE else View.GONE
                // The header and its expand/collapse icon share one listener class, told apart by
                // the last argument: 0 for the header and 1 for the icon.
                dividerView.headerView.setOnClickListener(GridHeaderClickListener(holder, item, position, 0))
                dividerView.headerView.expandCollapseIconView.setOnClickListener(
                    GridHeaderClickListener(holder, item, position, 1)
                )
                // The list/grid icon gets h_2 with 1 here, while the list-section branch passes 2.
                dividerView.headerView.listGridIconView.setOnClickListener(h_2(holder, item, position, 1))
            }

            is ListMenuViewHolder -> {
                // Mirrors the grid branch, but list sections also receive the state from
                // buildUiState.
                val adapter = holder.delegate.adapter
                val context = if (adapter.isSearching) adapter.filteredItems else adapter.items
                val item = context[position] as MLGroupItem

                when {
                    // In the list branch the pairing is reversed: expanded sections use
                    // ListItemBinder and collapsed ones use ListItemRefreshBinder.
                    item.isExpanded -> {

                        val uiState = adapter.buildUiState()

                        val selectedItem = adapter.getSelectedItem()

                        val style = adapter.settings.dividerStyle

                        val callbacks = ListItemBinder(holder, context, item)

                        holder.view.bind(
                            item.toGroupItem(),
                            item.items,
                            uiState,
                            selectedItem,
                            adapter.listener,
                            style,
                            callbacks
                        )
                    }

                    else -> {

                        val uiState = adapter.buildUiState()

                        val selectedItem = adapter.getSelectedItem()

                        val style = adapter.settings.dividerStyle

                        val callbacks = ListItemRefreshBinder(holder, context, item)

                        holder.view.bind(
                            item.toGroupItem(),
                            emptyList(),
                            uiState,
                            selectedItem,
                            adapter.listener,
                            style,
                            callbacks
                        )

                    }
                }

                val dividerView = holder.view
                adapter.updateDividers(
                    dividerTopView = dividerView.dividerTopView,
                    dividerBottomView = dividerView.dividerBottomView,
                    position = position,
                    context = context
                )
                dividerView.headerView.expandCollapseIconView.visibility =
                    if (adapter.listener.showExpandCollapseIcon()) View.VISIBLE else View.GONE
                val listGridIconView: View = dividerView.headerView.listGridIconView
                listGridIconView.visibility =
                    if (adapter.listener.showListGridIcon()) View.VISIBLE else View.GONE
                dividerView.headerView.setOnClickListener(ListHeaderClickListener(holder, item, position, 0))
                dividerView.headerView.expandCollapseIconView.setOnClickListener(
                    ListHeaderClickListener(holder, item, position, 1)
                )
                // Same icon handler as the grid branch, but with 2 as its last argument.
                dividerView.headerView.listGridIconView.setOnClickListener(h_2(holder, item, position, 2))
            }

            is DualTextViewHolder -> {
                // For these holder types, the branch only reads the entry at position from the
                // active list and casts it to the matching class; a mismatch throws
                // ClassCastException.
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLDualTextItem
            }

            is DualTextWithButtonViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLDualTextWithButtonItem
            }

            is DualTextWithSwitchViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLDualTextWithSwitchItem
            }

            is IconDualTextViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLIconDualTextItem
            }

            is IconDualTextWithButtonViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLIconDualTextWithButtonItem
            }

            is IconDualTextWithSwitchViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLIconDualTextWithSwitchItem
            }

            is IconTextViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLIconTextItem
            }

            is IconTextWithButtonViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLIconTextWithButtonItem
            }

            is IconTextWithSwitchViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLIconTextWithSwitchItem
            }

            is TextViewHolder -> {
                // Text rows bind here only while searching. Otherwise TextViewHolder.bind reads
                // the row through an ItemDelegate built on this adapter.
                if (isSearching) {
                    val callbacks = GridSectionCallbacks(this)
                    val context = filteredItems
                    val item = context[position] as MLTextItem
                    // The theme merges the default recycler model with the one in settings, and
                    // its mlUIModel, when present, is merged into the default item model.
                    val theme = AppUtils.mergeFrame(DefaultUIModels2.recyclerViewUIModel, settings.recyclerViewUIModel)
                    val uiModel = DefaultUIModels.defaultModel
                    val itemUIModel = theme.mlUIModel
                    if (itemUIModel != null) {
                        AppUtils.mergeSegment(uiModel, itemUIModel)
                    }
                    // This is the selected entry's id, or null when there is no selection, so the
                    // row can compare it with its own id.
                    val selectedId = getSelectedItem()?.let { (it as MLTextItem).id }
                    val uiState = buildUiState()
                    val itemView = holder.view
                    itemView.bind(item, selectedId, uiState)
                    // Only divider-style ordinal 2 shows the row divider; 0, 1 and 3 hide it. Any
                    // other ordinal leaves it as the view had it.
                    when (settings.dividerStyle.ordinal) {
                        0, 1 -> itemView.hideDivider()
                        2 -> itemView.showDivider()
                        3 -> itemView.hideDivider()
                    }
                    // The click handler gets filteredItems as its context, so it works on the
                    // search results rather than the full list.
                    itemView.setOnClickListener(TextItemClickListener(callbacks, holder, item, context, 0))
                } else {
                    TextViewHolder.bind(holder, position, ListSectionCallbacks(this))
                }
            }

            is TextWithButtonViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLTextWithButtonItem
            }

            is TextWithSwitchViewHolder -> {
                val item = if (isSearching) filteredItems[position] else items[position]
                item as MLTextWithSwitchItem
            }

        }
    }

    /**
     * The item UI model is merged once per call and handed to every single-entry holder; section
     * holders build from settings instead.
     */
    override fun g(parent: ViewGroup, viewType: Int): h0_2 {
        val theme = AppUtils.mergeFrame(DefaultUIModels2.recyclerViewUIModel, settings.recyclerViewUIModel)
        var uiModel = DefaultUIModels.defaultModel
        val itemUIModel = theme.mlUIModel
        if (itemUIModel != null) {
            uiModel = AppUtils.mergeSegment(uiModel, itemUIModel)
        }
        return when (viewType) {

            // Code 0, which c returns for non-grid groups, creates a list section view configured
            // from settings.
            0 -> {
                ListMenuViewHolder(
                    ListSectionView(parent.context, settings),
                    ListSectionCallbacks(this)
                )
            }

            // Codes 1 to 9, 11 and 12 each create the matching single-entry holder from the merged
            // uiModel.
            1 -> DualTextViewHolder.create(parent.context, uiModel)

            2 -> DualTextWithButtonViewHolder.create(parent.context, uiModel)

            3 -> DualTextWithSwitchViewHolder.create(parent.context, uiModel)

            4 -> IconDualTextViewHolder.create(parent.context, uiModel)

            5 -> IconDualTextWithButtonViewHolder.create(parent.context, uiModel)

            6 -> IconDualTextWithSwitchViewHolder.create(parent.context, uiModel)

            7 -> IconTextViewHolder.create(parent.context, uiModel)

            8 -> IconTextWithButtonViewHolder.create(parent.context, uiModel)

            9 -> IconTextWithSwitchViewHolder.create(parent.context, uiModel)

            10 -> {
                TextViewHolder.create(
                    parent.context, uiModel
                )
            }

            11 -> TextWithButtonViewHolder.create(parent.context, uiModel)

            12 -> TextWithSwitchViewHolder.create(parent.context, uiModel)

            in 13..21 -> {

                // Every code from 13 to 21 creates the same GridMenuViewHolder class; the grid
                // variant is not passed in here.
                GridMenuViewHolder.create(settings, parent.context, GridSectionCallbacks(this))

            }

            else -> {
                // Any code outside 0 to 21 throws.
                throw IllegalArgumentException("Invalid viewType provided")
            }

        }
    }

    /**
     * Divider-style ordinals 1 and 3 hide both dividers. Ordinals 0 and 2 show the top divider,
     * except at position 0 where the listener decides. They show the bottom divider only when the
     * next entry is a single entry. For context [group, text, group]: position 0 has top from
     * showHeaderTopDivider() and bottom shown; position 2 has top shown and bottom hidden. Other
     * ordinals leave visibility untouched.
     */
    internal fun updateDividers(
        dividerTopView: DividerView,
        dividerBottomView: DividerView,
        position: Int,
        context: List<MLItem>,
    ) {
        var showTopDivider = false
        var showBottomDivider = false

        when (settings.dividerStyle.ordinal) {
            1 -> {
                dividerTopView.visibility = View.GONE
                dividerBottomView.visibility = View.GONE
            }

            3 -> {
                dividerTopView.visibility = View.GONE
                dividerBottomView.visibility = View.GONE
            }

            0, 2 -> {
                showTopDivider = true
                showBottomDivider = false

                if (position == 0) {
                    showTopDivider = listener.showHeaderTopDivider()
                }
                // The size check keeps the last position from reading past the end of the list.
                if (position + 1 < context.size && context[position + 1] is MLSingleItem) {
                    showBottomDivider = true
                }

                dividerTopView.visibility = if (showTopDivider) View.VISIBLE else View.GONE
                dividerBottomView.visibility = if (showBottomDivider) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Flips a group between grid and list view. c then returns a different code for its row (0
     * versus 13–21), and the single-row change makes that row be built again.
     */
    fun toggleGroup(
        item: MLGroupItem, position: Int, context: Context, announce: (String) -> Unit,
    ) {
        // Proceeds when the recycler has no item animator (null) or the animator is not running; a
        // toggle during an animation is ignored.
        if (recyclerView.itemAnimator?.isRunning != true) {

            val wasGridView = item.isGridView
            item.isGridView = !wasGridView

            when (item.isGridView) {
                // The listener receives a copy rather than the adapter's own group object.
                true -> listener.onGroupExpanded(item.copy())
                false -> listener.onGroupCollapsed(item.copy())
            }

            notifyItemRangeChanged(position, 1)

            // The announcement follows the previous state: a group that was in grid view announces
            // the collapsed text, and otherwise the expanded text.
            val announceText = when (wasGridView) {
                true -> context.getString(
                    R.string.menu_list_collapsed_text, item.displayName
                )

                else -> context.getString(
                    R.string.menu_list_expanded_text, item.displayName
                )
            }
            announce(announceText)
        }
    }

    /** Shows the list again after items or filteredItems changed, as a search does. */
    fun updateItems() {
        d()
    }

    /** Expands a collapsed group or collapses an expanded one, tells the listener, and announces the new state. */
    fun toggleExpansion(item: MLGroupItem, position: Int, context: Context, announce: (String) -> Unit) {
        // Unlike toggleGroup, there is no check on the item animator. Because f passes children or
        // an empty list based on isExpanded, the row refresh shows or hides them, and the
        // announcement reads the new state.
        item.isExpanded = !item.isExpanded
        when (item.isExpanded) {
            true -> listener.onGroupExpanded(item.copy())
            false -> listener.onGroupCollapsed(item.copy())
        }
        notifyItemRangeChanged(position, 1)
        val text = if (item.isExpanded) R.string.menu_list_expanded_text else R.string.menu_list_collapsed_text
        announce(context.getString(text, item.displayName))
    }

    /**
     * Returns null when selection is null or holds no selected item.
     */
    fun getSelectedItem(): MLSingleItem? {
        return selection?.selectedItem
    }

    /**
     * Does nothing when selection is null. Otherwise onSelect runs first, even when the same item
     * is chosen again. If the old and new ids are equal (including both null), nothing else
     * happens. If they differ, the context is scanned for the old id at top level and inside
     * groups, d() is called once on the first match, and the selection is replaced. For example,
     * old "a" and new null still replaces the selection, but the listener is not called.
     */
    fun selectItem(
        item: MLSingleItem?, context: List<MLItem>, onSelect: () -> Unit,
    ) {

        val l = selection
        if (l != null) {
            onSelect()
            // Both the old and new entries are cast to MLTextItem to compare their ids.
            val previousSelectedId = l.selectedItem?.let { (it as MLTextItem).id }

            if (previousSelectedId != (item as MLTextItem?)?.id) {

                for (curr in context) {
                    if (curr is MLGroupItem) {
                        val selectedChild = curr.items.firstOrNull {
                            val currId = (it as MLTextItem).id
                            val selectedId = l.selectedItem?.let { selected -> (selected as MLTextItem).id }
                            currId == selectedId
                        }
                        if (selectedChild != null) {
                            d()
                            break
                        }
                    } else if (curr is MLSingleItem) {
                        val currId = (curr as MLTextItem).id
                        val selectedId = l.selectedItem?.let { selected -> (selected as MLTextItem).id }

                        if (currId == selectedId) {
                            d()
                            break
                        }
                    }
                }

                // The new selection is built from the given item even when it is null.
                selection = MLSelection(item, true)

                if (item != null) {
                    listener.onSelectItem(item)
                }
            }
        }
    }

    /**
     * A new provider is built on each call, so it carries the current query, emptyImage and
     * viewMode.
     */
    fun buildUiState() = MLItemDecorationProvider(
        query,
        emptyImage,
        viewMode
    )

    // The static forms that the holders, their click handlers and the item delegate call.
    companion object {
        // These forward to the instance methods on the given adapter without adding any logic.
        fun toggleGroup(
            adapter: MenuListAdapter, item: MLGroupItem, position: Int, context: Context, announce: (String) -> Unit,
        ) = adapter.toggleGroup(item, position, context, announce)

        fun selectItem(adapter: MenuListAdapter, item: MLSingleItem?, context: List<MLItem>, onSelect: () -> Unit) =
            adapter.selectItem(item, context, onSelect)

        fun buildUiState(adapter: MenuListAdapter) = adapter.buildUiState()
    }
}
