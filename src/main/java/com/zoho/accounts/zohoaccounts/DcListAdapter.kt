/*
 * Binds data-centre options to rows showing their localised names and reports taps through
 * onItemSelected. The data centre that is current when the adapter is built gets a selection icon
 * and no click handling, unless hideSelection is set.
 */
package com.zoho.accounts.zohoaccounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DcListAdapter(
    val items: List<DataCenterOption>,
    val hideSelection: Boolean,
    val onItemSelected: (DataCenterOption) -> Unit
) : RecyclerView.Adapter<DcItemViewHolder>() {

    /**
     * Read once at construction, so a later change of the current data centre shows only in a new
     * adapter.
     */
    val currentItem: DataCenter = DataCenterConfig.instance.current.dataCenter

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DcItemViewHolder, position: Int) {
        val item = items[position]
        val dataCenter = item.dataCenter
        val context = holder.itemView.context
        val resId = dataCenter.displayNameResId

        val text = context.getString(resId)
        holder.textView.text = text

        val iv = holder.selectionIcon

        // Both branches set the icon and the listener because RecyclerView reuses holders. In the
        // else branch, setting a listener makes a recycled row that was marked non-clickable
        // clickable again.
        if ((hideSelection).not() && item.dataCenter == currentItem) {
            iv.visibility = View.VISIBLE
            holder.itemRoot.setOnClickListener(null)
            holder.itemRoot.isClickable = false
        } else {
            iv.visibility = View.GONE
            holder.itemRoot.setOnClickListener {
                onItemSelected(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DcItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.dc_item, parent, false)
        return DcItemViewHolder(view)
    }
}
