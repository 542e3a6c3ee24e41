/*
 * Converts a dp value to pixels once and uses that result for all four paddings; visible is always
 * true.
 */
package ui.model;

import util.MathUtils;

public final class RoundedSize {
    public final float paddingBottom;
    public final float paddingLeft;
    public final float paddingRight;
    public final float paddingTop;
    public final boolean visible;

    public RoundedSize(float f) {
        f = MathUtils.dpToPx(f);
        this.paddingLeft = f;
        this.paddingTop = f;
        this.paddingRight = f;
        this.paddingBottom = f;
        this.visible = true;
    }
}
