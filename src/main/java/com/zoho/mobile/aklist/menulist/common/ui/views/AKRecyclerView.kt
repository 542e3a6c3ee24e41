/*
 * A RecyclerView that holds a MenuListAdapter and exposes that adapter's state. allItemsList gives
 * the full item list. getZAKRecyclerViewConfiguration copies the adapter's current items,
 * selection, settings, query, empty image, view mode and listener into a configuration object.
 * setMargins converts dp margins to pixels and writes them into the view's existing
 * MarginLayoutParams. While no adapter is set, the two adapter-based accessors return an empty
 * list or null.
 */
package com.zoho.mobile.aklist.menulist.common.ui.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter
import configuration.ZAKRecyclerViewConfiguration
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem as AkItem
import util.MathUtils
import app.model.MarginInDp
import ui.list.RecyclerViewUIModel

class AKRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RecyclerView(context, attrs, defStyleAttr) {

    var menuListAdapter: MenuListAdapter? = null

    var config: RecyclerViewUIModel? = null

    var filterText: String = ""

    val allItemsList: List<AkItem>
        get() = menuListAdapter?.items ?: emptyList()

    fun getZAKRecyclerViewConfiguration(): ZAKRecyclerViewConfiguration? {
        menuListAdapter?.run {
            // While a search is active, the snapshot takes the filtered items instead of the full
            // list.
            val itemsList = if (isSearching) filteredItems else items
            return ZAKRecyclerViewConfiguration(
                itemsList,
                selection,
                settings,
                query,
                emptyImage,
                viewMode,
                listener
            )
        }
        // Reached only when no adapter is attached, because the run block returns otherwise.
        return null
    }

    /**
     * Set RecyclerView LayoutParams margins dynamically
     *
     * @param marginInDp Set the RecyclerView margins; null values leave the current margin unchanged
     */
    fun setMargins(marginInDp: MarginInDp?) {
        // Each side is converted from dp to pixels and truncated to Int. A null model or a null
        // side gives null, which leaves that margin untouched below.
        val topMarginIntPx = marginInDp?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val bottomMarginIntPx = marginInDp?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val startMarginIntPx = marginInDp?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val endMarginIntPx = marginInDp?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }

        // Margins are written only when the current params support them. Otherwise the call does
        // nothing. Reassigning layoutParams makes the view take the new margins.
        if (layoutParams is MarginLayoutParams) {
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                topMarginIntPx?.let { topMargin = it }
                bottomMarginIntPx?.let { bottomMargin = it }
                startMarginIntPx?.let { marginStart = it }
                endMarginIntPx?.let { marginEnd = it }
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        layoutManager?.onSaveInstanceState()
        return super.onSaveInstanceState()
    }
}
