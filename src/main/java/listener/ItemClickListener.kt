package listener

import android.view.View
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import feedback.attachment.FeedbackAttachment

/**
 * The remove icon of an attachment row on the feedback screen (action 4): the attachment leaves
 * the list and the list and its header are shown again.
 */
class ItemClickListener(
    private val activity: IZAFeedbackActivity,
    private val action: Int,
    private val attachment: FeedbackAttachment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            4 -> {
                activity.viewModel.attachments.remove(attachment)
                activity.refreshAttachments(activity.attachmentHeader, activity.attachmentsList)
            }
        }
    }
}
