/*
 * Passes through the view model's loadAccountEmail result, which may be null.
 */
package com.zoho.apptics.feedback.ui

suspend fun readDefaultEmailCoroutine(feedbackActivity:IZAFeedbackActivity): String? {
    val decodedEmail = feedbackActivity.viewModel.loadAccountEmail()
    return decodedEmail
}
