package feedback.attachments

/**
 * The host of the feedback fragments: FeedbackActivity shows each fragment's title in its toolbar.
 */
interface FeedbackView {
    fun showTitle(title: String?)
}
