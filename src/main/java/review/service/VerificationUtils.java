/*
 * Holds only one shared static TagLogger built with a fixed tag.
 */
package review.service;

import app.photo.TagLogger;

public abstract class VerificationUtils {
    public static final TagLogger LOG_TAG = new TagLogger("PhoneskyVerificationUtils", 2);
}
