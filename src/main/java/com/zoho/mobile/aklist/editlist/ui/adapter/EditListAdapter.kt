/*
 * Feeds a RecyclerView from displayItems, which SelectionManager builds from the constructor's
 * items. The manager is created first, then init fills displayItems, which every count, type and
 * bind call reads. SingleItem rows bind through ListItemView, with selection state returned
 * through a SelectionStateBinder. refreshItems only swaps the list, so a notify such as
 * notifyAfterItemAnimations must follow it.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.text.platform.h_2
import androidx.recyclerview.widget.RecyclerView

import app.editlist.config.ELRecyclerViewConfig
import app.elements.ListItem
import app.elements.SingleItem

import com.zoho.mobile.aklist.editlist.ui.adapter.multiselection.SelectionManager
import com.zoho.mobile.aklist.editlist.ui.views.GroupItemLayout
import com.zoho.mobile.aklist.editlist.ui.views.ListItemView

import listdata.EditListData
import listdata.ListData
import listdata.OtherListData

internal class EditListAdapter(
    val items: MutableList<ListItem>,
    listData: ListData<ListItem>,
    val recyclerView: RecyclerView,
    val listener: ELRecyclerViewConfig,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While true, onBindViewHolder shows no dividers of its own, and SelectionStateBinder passes
     * the flag on to applyState.
     */
    var selectionActive = false

    var displayItems: MutableList<ListItem> = ArrayList<ListItem>()
    var displayItemsSnapshot = displayItems.toList()

    /**
     * A when used as an expression must be exhaustive, so these branches cover every ListData;
     * with OtherListData the constructor throws, so only EditListData yields an adapter.
     */
    val multiSelectionManager = when (listData) {
        is OtherListData -> {
            throw NullPointerException()
        }
        is EditListData -> {
            // The host holds this adapter: the selection code reads it from host.u and has rows
            // bound again through host.F and host.J (the id is not known from the callers).
            SelectionManager(items, listData as EditListData<SingleItem>, h_2(this, 7))
        }
    }

    /**
     * Runs after the property initializers above, so multiSelectionManager already exists when
     * refreshItems asks it for the list.
     */
    init {
        if (listData is EditListData) {
            com.bumptech.glide.d_2.o(items)
        }
        refreshItems()
    }

    override fun getItemCount(): Int {
        return displayItems.size
    }

    /**
     * 0 for SingleItem, 1 for any other ListItem; onCreateViewHolder accepts only these two
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (displayItems[position] is SingleItem) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EditListViewHolder -> {
                val currentItem = displayItems[position] as SingleItem
                with(holder.view) {
                    setData(currentItem)
                    // Views are recycled, so both dividers are reset before any rule below shows
                    // one again.
                    topDivider.visibility = View.GONE
                    bottomDivider.visibility = View.GONE
                    // True only when a row follows: with 3 items, position 1 passes (2 <= 2) and
                    // position 2 fails (3 <= 2).
                    if (position + 1 <= (displayItems.size - 1) && !selectionActive) {
                        val nextItem = displayItems[position + 1]
                        if (nextItem is SingleItem) {
                            // Both keys are always null, so this divider stays hidden
                            val nextKey: Any? = null
                            val currentKey: Any? = null
                            if (nextKey != currentKey) {
                                bottomDivider.visibility = View.VISIBLE
                            }
                        }
                    }
                    if (!selectionActive) {
                        val multiSelectionInstance = multiSelectionManager
                        if (multiSelectionInstance is SelectionManager) {
                            // With 2 selected items, row 2 gets the top divider unless it is
                            // selected itself; with none selected the row would be 0, which the
                            // check below excludes.
                            if (position == multiSelectionInstance.selectedItems.size &&
                                !multiSelectionInstance.selectedItems.contains(currentItem)
                            ) {
                                if (position != 0) {
                                    topDivider.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    // Reset on every bind, before bindItem, because SelectionStateBinder sets
                    // NO_HIDE_DESCENDANTS on UNSELECTED_INACTIVE rows and a recycled view would
                    // keep it.
                    importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    multiSelectionManager.bindItem(
                        holder,
                        currentItem,
                        SelectionStateBinder(holder,this@EditListAdapter)
                    )
                }
            }
            is PlaceholderViewHolder -> {
                val currentItem = displayItems[position]
                androidx.compose.foundation.gestures.j_2.r(currentItem)
                // Every bind of a view type 1 row ends here with an exception, so the list must
                // hold only SingleItem entries to bind.
                throw NullPointerException()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                EditListViewHolder(ListItemView(parent.context, listener))
            }
            1 -> {
                PlaceholderViewHolder(GroupItemLayout(parent.context, listener))
            }
            else -> {
                throw IllegalArgumentException("Invalid viewType provided")
            }
        }
    }

    fun refreshItems() {
        displayItems = multiSelectionManager.getItemsWithSelectedFirst()
    }

    companion object {
        internal fun notifyAfterItemAnimations(adapter: EditListAdapter) {
            val itemAnimator = adapter.recyclerView.itemAnimator
            if (itemAnimator == null) {
                adapter.notifyDataSetChanged()
            } else {
                // Posting defers the check to a later main-thread message; isRunning with a
                // listener calls it at once if no animation runs, else when all item animations
                // finish.
                Handler(Looper.getMainLooper()).post {
                    itemAnimator.isRunning {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
