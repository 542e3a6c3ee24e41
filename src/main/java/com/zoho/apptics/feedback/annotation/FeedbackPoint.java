/*
 * Mutable pair of float coordinates with value equality. Two points are equal when Float.compare
 * finds both x and y equal, so NaN matches NaN but 0.0f and -0.0f differ.
 */
package com.zoho.apptics.feedback.annotation;

public final class FeedbackPoint {
    public float x;
    public float y;

    public FeedbackPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackPoint)) {
            return false;
        }
        FeedbackPoint feedbackPoint = (FeedbackPoint) obj;
        if (Float.compare(this.x, feedbackPoint.x) != 0) {
            return false;
        }
        return Float.compare(this.y, feedbackPoint.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(x) + hash(y) from the same float bits Float.compare uses, so equal
        // points always get equal hashes.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "Point(x=" + this.x + ", y=" + this.y + ")";
    }
}
