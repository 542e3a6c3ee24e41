package com.zoho.apptics.feedback.ui

/**
 * What the feedback screen tells the user after a send: nothing yet, sent, or too many
 * feedbacks waiting to be sent.
 */
enum class FeedbackAlert {
    DEFAULT,
    FEEDBACK_SUCCESS,
    LIMIT_EXCEEDED
}
