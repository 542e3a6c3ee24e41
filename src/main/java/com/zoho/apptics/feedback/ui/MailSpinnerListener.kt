/*
 * Reacts to spinner selections. It warns when the user picks the anonymous first entry, opens an
 * account chooser for the last entry when logging is enabled, and otherwise stores the chosen
 * position in the view model.
 */
package com.zoho.apptics.feedback.ui

import android.accounts.AccountManager
import android.view.View
import android.widget.AdapterView
import com.zoho.apptics.feedback.FeedbackHelper

internal class MailSpinnerListener(feedbackActivity: IZAFeedbackActivity) : AdapterView.OnItemSelectedListener {
    /**
     * Stays false until the first callback, so the initial programmatic selection never raises the
     * anonymous warning.
     */
    var userSelected = false
    private val feedbackActivity = feedbackActivity
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0 && userSelected && FeedbackHelper.getFeedbackModule().getSharedPreferences()
                .getBoolean("anonymousAlertPopup", true)
        ) {
            if (feedbackActivity.viewModel.accountsList.contains(feedbackActivity.getString(R.string.izanr_anonymous))) {
                feedbackActivity.showErrorDialog()
            }
        }
        userSelected = true
        if (position == feedbackActivity.viewModel.accountsList.size - 1 && FeedbackHelper.isLoggingEnabled()) {
            // Only Google accounts are offered; selectedAccountPosition is left unchanged on this
            // path.
            val i = AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null)
            feedbackActivity.startActivityForResult(i, 502)
        } else {
            feedbackActivity.viewModel.selectedAccountPosition = position
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
