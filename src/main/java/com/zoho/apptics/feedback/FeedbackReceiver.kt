/*
 * Handles the Retry and Delete actions from the notification posted by
 * SendFeedbackForegroundService after a failed or retryable upload. Retry starts the service
 * again, which uploads whatever row lastFeedbackRowId now holds. Delete arrives when the user
 * dismisses that notification, and it removes the row through the uploader.
 */
package com.zoho.apptics.feedback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.feedback.FeedbackUploader

class FeedbackReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The notification carries its row, which a restarted process no longer holds in memory.
        FeedbackHelper.lastFeedbackRowId = intent.getIntExtra(FeedbackHelper.feedbackRowIdKey, FeedbackHelper.lastFeedbackRowId)
        // For any other action, only the row id is updated and nothing else happens.
        if (intent.action == "RETRY") {
            AppticsUtils.logAppticsDebug(TAG, "Retry clicked", AppticsComponent.listeners)
            // startForegroundService requires API 26 or later, and the service must call
            // startForeground promptly; it does this in onCreate.
            context.startForegroundService(Intent(context, SendFeedbackForegroundService::class.java))
            AppticsUtils.logAppticsDebug(TAG, "Foreground service started", AppticsComponent.listeners)
        } else if (intent.action == "DELETE") {
            AppticsUtils.logAppticsDebug(TAG, "Delete clicked", AppticsComponent.listeners)
            (FeedbackHelper.feedbackModule.feedbackService as FeedbackUploader)
                .deleteFeedback(FeedbackHelper.lastFeedbackRowId)
        }
    }
}
