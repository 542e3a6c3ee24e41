/*
 * Compose lambda that calls CallLogHelper.DetailsContent again. It keeps the int, the two long
 * values and the two strings from the first call and passes them in the same order with a
 * recomputed changed mask.
 */
package com.zoho.zcaller.ui.screen;

public final class DetailsContentLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final long $bottomContentMargin;
    public final long $bottomMarksMargin;
    public final int $colors;
    public final String $title;
    public final String $topInfo;

    /**
     * Parameters arrive in the order DetailsContent takes them. Swapping the two longs would still
     * compile, so keep the mapping exact.
     */
    public DetailsContentLambda(int colors, long bottomContentMargin, long bottomMarksMargin, String title, String topInfo, int changed) {
        this.$colors = colors;
        this.$bottomContentMargin = bottomContentMargin;
        this.$bottomMarksMargin = bottomMarksMargin;
        this.$title = title;
        this.$topInfo = topInfo;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the stored mask, e.g. 8 becomes 9, before updateChangedFlags.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        app.calllog.CallLogHelper.DetailsContent(this.$colors, this.$bottomContentMargin, this.$bottomMarksMargin, this.$title, this.$topInfo, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
