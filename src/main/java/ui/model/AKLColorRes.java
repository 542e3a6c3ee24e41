/*
 * Wraps an integer color resource id as a value: two instances are equal exactly when their ids
 * match, and hashCode uses the same id. toString starts a builder with "AKLColorRes(colorRes=" and
 * passes it, the id and ')' to StringFormatter.finish.
 */
package ui.model;

import format.StringFormatter;

public final class AKLColorRes extends AkColor {
    public final int colorRes;

    public AKLColorRes(int i) {
        this.colorRes = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AKLColorRes)) {
            return false;
        }
        if (this.colorRes != ((AKLColorRes) obj).colorRes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.colorRes);
    }

    @Override
    public final String toString() {
        return StringFormatter.finish(new StringBuilder("AKLColorRes(colorRes="), this.colorRes, ')');
    }
}
