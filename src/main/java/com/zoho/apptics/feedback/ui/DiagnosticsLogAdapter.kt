/*
 * Shows the activity's diagnosticsHolder items as rows whose layout depends on each item's isError
 * flag. The view-type method maps each item to 0 or 1, the creation method inflates a layout for
 * that type, and binding copies the item's message into the row's zanswtv text view.
 */
package com.zoho.apptics.feedback.ui

import Z0.G_2
import Z0.h0_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zoho.apptics.feedback.R

internal class DiagnosticsLogAdapter(private val activity: IZAFeedbackDiagnosticsActivity) :
    G_2<h0_2>() {
    override fun f(holder: h0_2, position: Int) {
        // Both holder kinds fill the same zanswtv view, and a holder of any other type is left
        // unchanged.
        if (holder is FeedbackEntryViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.zanswtv).text =
                activity.diagnosticsHolder.items[position].message
        } else if (holder is FeedbackItemViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.zanswtv).text =
                activity.diagnosticsHolder.items[position].message
        }
    }

    override fun g(parent: ViewGroup, viewType: Int): h0_2 {
        // Type 0 gets the resolution item layout and any other type gets the log view layout.
        return if (viewType == 0) {
            val itemView =
                LayoutInflater.from(activity)
                    .inflate(R.layout.zanalytics_feedback_item_resolution, parent, false)
            FeedbackItemViewHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(activity)
                    .inflate(R.layout.zanalytics_feedback_log_view, parent, false)
            FeedbackEntryViewHolder(itemView)
        }
    }

    override fun c(position: Int): Int {
        // Error items map to 0 and so get the resolution layout, while all other items map to 1.
        return if (!activity.diagnosticsHolder.items[position].isError) 1 else 0
    }

    override fun a(): Int {
        // The row count tracks the live items list, so it must match the indexes used in binding.
        return activity.diagnosticsHolder.items.size
    }
}
