/*
 * Subclass of h0_2 that holds one list of LogRecord items, empty when created.
 */
package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.h0_2;

import feedback.attachment.LogRecord;

import java.util.ArrayList;

public final class FeedbackViewModel extends h0_2 {
    public final ArrayList<LogRecord> items = new ArrayList<>();
}
