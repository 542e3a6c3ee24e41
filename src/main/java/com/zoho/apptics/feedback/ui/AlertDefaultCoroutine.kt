/*
 * Loads the stored account email on the IO dispatcher, then, back on the caller's context, shows
 * the activity's error dialog only when the anonymousAlertByDefault preference is true and no
 * email was found.
 */
package com.zoho.apptics.feedback.ui

import com.zoho.apptics.feedback.FeedbackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun alertDefaultCoroutine(feedbackActivity:IZAFeedbackActivity) {

    val userEmail = withContext(Dispatchers.IO) {
        readDefaultEmailCoroutine(feedbackActivity)
    }

    if (FeedbackHelper.getFeedbackModule().getSharedPreferences()
            .getBoolean("anonymousAlertByDefault", false)
    ) {
        if (userEmail == null) {
            feedbackActivity.showErrorDialog()
        }
    }
}
