/*
 * A lambda that reads FeedbackHelper's module sync listener anew each time it runs.
 */
package com.zoho.apptics.feedback

import com.zoho.apptics.core.feedback.FeedbackSyncListener

val FeedbackModelProvider: () -> FeedbackSyncListener =
    { FeedbackHelper.feedbackModule.feedbackSyncListener }
