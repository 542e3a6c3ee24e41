/*
 * Holds one static array of seven int constants under the name styleAttrs.
 */
package com.zoho.apptics.feedback;

public abstract class FeedbackStyleAttrs {
    public static final int[] styleAttrs = {2130968704, 2130968715, 2130968719, 2130970691, 2130970692, 2130970823, 2130970824};
}
