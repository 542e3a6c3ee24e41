/*
 * Holds the views of one data-centre row from the dc_item layout: its label, its clickable root
 * and its selection icon, each looked up once per holder.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DcItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.textItem)
    val itemRoot: LinearLayout = view.findViewById(R.id.itemRoot)
    val selectionIcon: ImageView = view.findViewById(R.id.iv_selection)
}
