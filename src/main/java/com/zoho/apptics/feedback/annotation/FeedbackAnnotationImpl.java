/*
 * Empty final class implementing FeedbackAnnotation, adding no state or behaviour.
 */
package com.zoho.apptics.feedback.annotation;

public final class FeedbackAnnotationImpl implements FeedbackAnnotation {
}
