package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.K_2;

import java.util.ArrayList;

public final class FeedbackUiState implements IZAFeedbackAction {
    public final ArrayList attachments = new ArrayList<>();
    public final ArrayList options;
    public final K_2 optionsState;
    public final ArrayList screenshots = new ArrayList<>();
    public final int selectedIndex;

    public FeedbackUiState() {
        // Starts at -1, below any valid list index, and because the field is final it keeps that
        // value.
        this.selectedIndex = -1;
        this.options = new ArrayList<>();
        // optionsState is created holding 0 before any option is added.
        this.optionsState = new K_2(Integer.valueOf(0));
    }
}
