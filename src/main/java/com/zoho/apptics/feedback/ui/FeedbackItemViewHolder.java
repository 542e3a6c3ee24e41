/*
 * Wraps one item View, passing it to h0_2 and also keeping it in the final itemView field.
 */
package com.zoho.apptics.feedback.ui;

import Z0.h0_2;

import android.view.View;

public final class FeedbackItemViewHolder extends h0_2 {
    public final View itemView;

    public FeedbackItemViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
