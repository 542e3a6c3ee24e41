/*
 * Shows the edit list's items with drag-to-reorder. setItems builds an EditListAdapter and a
 * TouchHelper around an ItemDragCallback, swaps them in for any previous pair, and then styles the
 * list from its config merged over default values. Drags started from rows reach the helper
 * through a DragListener that looks up touchHelper at call time, so it targets the helper from the
 * latest setItems call. getAllItemsList reads back the adapter's current items.
 */
package com.zoho.mobile.aklist.editlist.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.editlist.ui.adapter.EditListAdapter
import app.editlist.config.ELRecyclerViewConfig
import listdata.EditListData
import app.elements.ItemIndex
import app.elements.ListItem
import merge.mergeInsets
import merge.mergePadding
import merge.mergeTextSpan
import merge.mergeTextStyleFull
import app.header.ListHeaderData
import style.GroupStyle
import style.GroupStyleBlock
import app.editlist.touch.DragListener
import app.editlist.touch.ItemDragCallback
import app.editlist.touch.TouchHelper
import app.units.dpToPx
import viewext.applyBackground

/**
 * A RecyclerView implementation that supports multi-selection list operations
 * with drag-and-drop functionality.
 *
 */

internal class MultiSelectRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Both stay null until setItems runs.
     */
    var editListAdapter: EditListAdapter? = null
    var touchHelper: TouchHelper? = null

    private fun getDragListener() = DragListener { viewHolder -> touchHelper?.startDrag(viewHolder) }

    /**
     * Returns a copy of the adapter's items, or an empty list before any adapter exists.
     */
    fun getAllItemsList(): List<ListItem>{
        editListAdapter?.items?.let{ items ->
            return items.toList()
        }?: run{
            return emptyList()
        }
    }

    fun setItems(items : List<ListItem>, unSelectedItems: List<ListItem>, elRecyclerViewConfig: ELRecyclerViewConfig, multiSelectionRecyclerViewCommunicator: ListHeaderData, numberOfSelectedItems: Int) {
        val dragListener = getDragListener()
        // numberOfSelectedItems seeds the ItemIndex that goes to the adapter along with the
        // unselected items, the header data and the drag listener.
        val itemIndexModel = ItemIndex(numberOfSelectedItems)

        val editListData = EditListData(
            unSelectedItems,
            multiSelectionRecyclerViewCommunicator,
            dragListener,
            itemIndexModel
        )

        // A height of 0 in ConstraintLayout params lets the constraints size the list.
        if (layoutParams == null) {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
        }

        // The old helper is detached before a new one replaces it, so it stops handling touches on
        // this list.
        touchHelper?.attachToRecyclerView(null)
        editListAdapter = EditListAdapter(items.toMutableList(), editListData, this, elRecyclerViewConfig).also {
            val callback = ItemDragCallback(it)
            touchHelper = TouchHelper(callback)
        }

        setAdapter(null)
        touchHelper?.attachToRecyclerView(null)

        layoutManager = LinearLayoutManager(context)
        setAdapter(editListAdapter)

        // Attaching last means the helper binds to a list that already has its new adapter.
        touchHelper?.attachToRecyclerView(this)

        // Background and clipToPadding from the config override their defaults, while margin,
        // padding, item style and element style are merged field by field over theirs; with no
        // config at all the default model is used unchanged. For example, a config with only
        // padding keeps the default background, margin and block and merges that padding over the
        // default padding.
        val currentRecyclerViewUIModel = elRecyclerViewConfig.recyclerViewUIModel?.let{ newUIModel ->
            val defaultUIModel = ELRecyclerViewConfig.defaultRecyclerViewUIModel
            val newBackground = newUIModel.background ?: defaultUIModel.background
            val defaultMargin = defaultUIModel.margin
            val newMargin = newUIModel.margin?.let{nm ->
                defaultMargin?.let{dm -> mergeInsets(dm,nm) } ?: nm
            } ?: defaultMargin

            val defaultPadding = defaultUIModel.padding
            val newPadding = newUIModel.padding?.let{np ->
                defaultPadding?.let{ dp-> mergePadding(dp,np) } ?: np
            } ?: defaultPadding

            val newClipPadding = newUIModel.clipToPadding ?: defaultUIModel.clipToPadding
            val defaultGroupStyleBlock = defaultUIModel.block
            val newBlock = newUIModel.block?.let{ newBlock ->
                defaultGroupStyleBlock?.let{ defaultBlock ->
                    val defaultItemStyle = defaultBlock.itemStyle
                    val newItemStyle = newBlock.itemStyle?.let{ newItem ->
                        defaultItemStyle?.let{ defaultItem -> mergeTextStyleFull(defaultItem, newItem)} ?: newItem
                    } ?: defaultItemStyle

                    val defaultElStyle = defaultBlock.elStyle
                    val newElStyle = newBlock.elStyle?.let{ newEl ->
                        defaultElStyle?.let{ defaultEl -> mergeTextSpan(defaultEl, newEl) } ?: newEl } ?: defaultElStyle
                    GroupStyleBlock(
                        itemStyle = newItemStyle,
                        elStyle = newElStyle
                    )
                } ?: newBlock
            } ?: defaultGroupStyleBlock
            GroupStyle(newBackground,newMargin,newPadding,newClipPadding,newBlock)
        }?: kotlin.run { ELRecyclerViewConfig.defaultRecyclerViewUIModel }

        currentRecyclerViewUIModel.background?.let { applyBackground(this, it) }
        currentRecyclerViewUIModel.clipToPadding?.let { setClipToPadding(it) }

        // Margin and padding values are in dp and converted to pixels; null sides stay untouched.
        val marginInDp = currentRecyclerViewUIModel.margin
        val marginTop = marginInDp?.top?.let { dpToPx(it.toFloat()).toInt() }
        val marginBottom = marginInDp?.bottom?.let { dpToPx(it.toFloat()).toInt() }
        val marginStart = marginInDp?.left?.let { dpToPx(it.toFloat()).toInt() }
        val marginEnd = marginInDp?.right?.let { dpToPx(it.toFloat()).toInt() }

        // Margins apply only when the params support them; reassigning layoutParams makes the
        // change take effect.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val margin = (layoutParams as ViewGroup.MarginLayoutParams)
            marginTop?.let { t -> margin.topMargin = t }
            marginBottom?.let { b -> margin.bottomMargin = b }
            marginStart?.let { s -> margin.marginStart = s }
            marginEnd?.let { e -> margin.marginEnd = e }
            layoutParams = margin
        }

        val paddingInDp = currentRecyclerViewUIModel.padding
        val paddingTop = paddingInDp?.top?.let { dpToPx(it.toFloat()).toInt() }
        val paddingBottom = paddingInDp?.bottom?.let { dpToPx(it.toFloat()).toInt() }
        val paddingStart = paddingInDp?.left?.let { dpToPx(it.toFloat()).toInt() }
        val paddingEnd = paddingInDp?.right?.let { dpToPx(it.toFloat()).toInt() }

        // Each side is set on its own while reading the current values of the others, so a padding
        // with only top 8 dp changes the top and keeps the existing start, end and bottom padding.
        paddingTop?.let { t -> setPaddingRelative(this.paddingStart, t, this.paddingEnd, this.paddingBottom) }
        paddingBottom?.let { b -> setPaddingRelative(this.paddingStart, this.paddingTop, this.paddingEnd, b) }
        paddingStart?.let { s -> setPaddingRelative(s, this.paddingTop, this.paddingEnd, this.paddingBottom) }
        paddingEnd?.let { e -> setPaddingRelative(this.paddingStart, this.paddingTop, e, this.paddingBottom) }
    }

}
