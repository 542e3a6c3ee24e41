/*
 * Builds the account list once per view model, attaches the spinner adapter and selection
 * listener, and picks the initial selection. The email is loaded on the IO dispatcher first.
 * Entries are ordered anonymous, then email, then add-account last, and MailSpinnerListener treats
 * the final position as add-account when logging is enabled.
 */
package com.zoho.apptics.feedback.ui

import com.zoho.apptics.feedback.FeedbackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initMailSpinnerCoroutine(feedbackActivity:IZAFeedbackActivity) {
    val email = withContext(Dispatchers.IO) {
        fetchEmailCoroutine(feedbackActivity)
    }

    if (feedbackActivity.viewModel.accountsList.isEmpty()) {
        if (FeedbackHelper.isAutoSendEnabled()) {
            feedbackActivity.viewModel.accountsList.add(feedbackActivity.getString(R.string.izanr_anonymous))
        }
        if (email != null && email.isNotBlank()) {
            feedbackActivity.viewModel.accountsList.add(email)
        }
        // With both features off and no email, there is nothing to choose, so the activity
        // finishes; the adapter is still attached below.
        if (!FeedbackHelper.isAutoSendEnabled() && !FeedbackHelper.isLoggingEnabled()) {
            if (feedbackActivity.viewModel.accountsList.isEmpty()) {
                feedbackActivity.finish()
            }
        }
        if (FeedbackHelper.isLoggingEnabled()) {
            feedbackActivity.viewModel.accountsList.add(feedbackActivity.getString(R.string.izanr_add_account))
        }
    }
    feedbackActivity.mailLayout.adapter = AccountSpinnerAdapter(feedbackActivity)
    feedbackActivity.mailLayout.onItemSelectedListener = MailSpinnerListener(feedbackActivity)
    //updating the spinner with the default selection
    if (feedbackActivity.viewModel.selectedAccountPosition != -1) {
        feedbackActivity.mailLayout.setSelection(feedbackActivity.viewModel.selectedAccountPosition)
    } else {
        feedbackActivity.viewModel.selectedAccountPosition = 0
        if (FeedbackHelper.isAutoSendEnabled()) {
            feedbackActivity.viewModel.selectedAccountPosition =
                when (feedbackActivity.viewModel.accountsList.size) {
                    // Three entries mean anonymous, email and add-account, so index 1 picks the
                    // email; two entries are either anonymous plus add-account (pick 0) or
                    // anonymous plus email (pick 1).
                    3 -> 1
                    2 -> if (feedbackActivity.viewModel.accountsList.contains(
                            feedbackActivity.getString(R.string.izanr_add_account)
                        )
                    ) 0 else 1
                    else -> 0
                }
        } else {
            feedbackActivity.viewModel.selectedAccountPosition = 0
        }
        feedbackActivity.mailLayout.setSelection(feedbackActivity.viewModel.selectedAccountPosition)
    }
}
