/*
 * Sets the static FeedbackHelper.isFeedbackActive flag back to false whenever the dialog it
 * listens to is cancelled.
 */
package com.zoho.apptics.feedback;

import android.content.DialogInterface;

public final class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        FeedbackHelper.isFeedbackActive = false;
    }
}
