/*
 * Returns the feedback module's current sync listener from FeedbackHelper on every call.
 */
package com.zoho.apptics.feedback

import com.zoho.apptics.core.feedback.FeedbackSyncListener

val FeedbackModelFallbackProvider: () -> FeedbackSyncListener =
    { FeedbackHelper.feedbackModule.feedbackSyncListener }
