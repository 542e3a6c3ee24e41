/*
 * Sets the static FeedbackHelper.isFeedbackActive flag back to false whenever the dialog it
 * listens to is dismissed.
 */
package com.zoho.apptics.feedback;

import android.content.DialogInterface;

public final class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        FeedbackHelper.isFeedbackActive = false;
    }
}
