/*
 * Wraps an item View together with an IZAFeedbackActivity. It passes the view to h0_2 and keeps
 * both in final fields.
 */
package com.zoho.apptics.feedback.ui;

import Z0.h0_2;

import android.view.View;

public final class FeedbackViewHolder extends h0_2 {
    public final IZAFeedbackActivity activity;
    public final View itemView;

    public FeedbackViewHolder(IZAFeedbackActivity iZAFeedbackActivity, View view) {
        super(view);
        this.activity = iZAFeedbackActivity;
        this.itemView = view;
    }
}
