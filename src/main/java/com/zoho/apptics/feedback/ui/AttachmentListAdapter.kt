/*
 * Feeds the feedback screen's attachment list from the view model's attachments. The count
 * override returns that list's size, and the creation override inflates the attachment item layout
 * into a FeedbackViewHolder tied to the activity. The binding override fills in the thumbnail,
 * name and size and wires two click listeners on each row.
 */
package com.zoho.apptics.feedback.ui

import Z0.G_2
import Z0.h0_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import feedback.attachment.FeedbackAttachment
import listener.ItemClickListener

class AttachmentListAdapter internal constructor(feedbackActivity: IZAFeedbackActivity) : G_2<h0_2>() {

    private val feedbackActivity = feedbackActivity

    override fun a(): Int {
        return feedbackActivity.viewModel.attachments.size
    }

    override fun f(holder: h0_2, position: Int) {
        // The cast holds because g returns a FeedbackViewHolder; any other holder type would throw
        // ClassCastException.
        val feedbackViewHolder = holder as FeedbackViewHolder
        val attachment: FeedbackAttachment = feedbackActivity.viewModel.attachments[position]

        with(feedbackViewHolder.itemView) {
            findViewById<ImageView>(R.id.attachment_thumbnail).setImageBitmap(attachment.thumbnail)
            findViewById<TextView>(R.id.attachment_title_text_view).text = attachment.name
            findViewById<TextView>(R.id.attachment_info_text_view).text = attachment.size
            // Tapping the row opens IZAImageAnnotationActivity for result 501 with the
            // attachment's uri, name and this position, which is captured at bind time.
            setOnClickListener(ActionClickListener(attachment = attachment, immutableTarget = feedbackViewHolder.activity, position = position, AttachmentAnnotateActivityReqCode = 0))
            findViewById<ImageView>(R.id.attachment_remove_image_view).setOnClickListener(ItemClickListener(feedbackViewHolder.activity, 4, attachment))
        }
    }

    override fun g(viewGroup: ViewGroup, viewType: Int): h0_2 {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.izanr_feedback_attachment_item_view, viewGroup, false)
        return FeedbackViewHolder(feedbackActivity, view)
    }
}
