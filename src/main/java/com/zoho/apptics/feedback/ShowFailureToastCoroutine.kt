package com.zoho.apptics.feedback

import android.widget.Toast

/**
 * Shows a short failure toast with the module's context; callers launch it on Dispatchers.Main.
 */
internal suspend fun ShowFailureToastCoroutine() {
    Toast.makeText(
        FeedbackHelper.feedbackModule.context,
        R.string.feedback_failure_message,
        Toast.LENGTH_SHORT
    ).show()
}
