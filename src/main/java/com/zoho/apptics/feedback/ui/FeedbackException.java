/*
 * Checked exception type that adds no fields or constructors of its own.
 */
package com.zoho.apptics.feedback.ui;

public final class FeedbackException extends Exception {
}
