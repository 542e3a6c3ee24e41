/*
 * Groups three lists that are empty at construction (attachments, accountsList and validAccounts)
 * with feedbackStatus, a K_2 of Integer. selectedIndex is always -1 because it is final and set
 * only in the constructor.
 */
package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.K_2;

import feedback.attachment.FeedbackAttachment;

import java.util.ArrayList;

public final class FeedbackUiState implements IZAFeedbackAction {
    public final ArrayList<FeedbackAttachment> attachments = new ArrayList<>();
    public final ArrayList<String> accountsList;
    public final K_2<Integer> feedbackStatus;
    public final ArrayList<String> validAccounts = new ArrayList<>();
    public final int selectedIndex;

    public FeedbackUiState() {
        this.selectedIndex = -1;
        this.accountsList = new ArrayList<>();
        // feedbackStatus is created holding 0 before any option is added.
        this.feedbackStatus = new K_2<>(Integer.valueOf(0));
    }
}
