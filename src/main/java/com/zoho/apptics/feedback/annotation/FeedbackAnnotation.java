/*
 * Empty marker interface with no members, implemented by FeedbackAnnotationImpl.
 */
package com.zoho.apptics.feedback.annotation;

public interface FeedbackAnnotation {
}
