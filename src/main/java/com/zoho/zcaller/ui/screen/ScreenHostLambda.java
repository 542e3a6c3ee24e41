/*
 * Compose lambda that calls ClassMappings.ScreenHost again with the captured ScreenContent, the
 * back, action and search callbacks, the value-change handler, the progress value and the gradient
 * flag.
 */
package com.zoho.zcaller.ui.screen;

import com.zoho.zcaller.ui.ScreenContent;

public final class ScreenHostLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Main changed mask; invoke sets bit 0 and runs it through updateChangedFlags, e.g. 16 becomes
     * 17.
     */
    public final int $$changed;
    /**
     * Second mask, passed to ScreenHost last and unchanged, unlike $$changed.
     */
    public final int $$changed1;
    public final ScreenContent $content;
    public final kotlin.jvm.functions.Function1 $onValueChange;
    public final boolean $isGradientMode;
    public final kotlin.jvm.functions.Function0 $onSearch;
    public final float $progress;
    public final kotlin.jvm.functions.Function0 $onAction;
    public final kotlin.jvm.functions.Function0 $onBack;

    /**
     * The constructor follows ScreenHost's parameter order, with the two masks at the end. The
     * three Function0 callbacks share one type, so a swap between them still compiles.
     */
    public ScreenHostLambda(ScreenContent content, kotlin.jvm.functions.Function0 onBack, float progress, boolean isGradientMode, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onSearch, int changed, int changed1) {
        this.$content = content;
        this.$onBack = onBack;
        this.$progress = progress;
        this.$isGradientMode = isGradientMode;
        this.$onAction = onAction;
        this.$onValueChange = onValueChange;
        this.$onSearch = onSearch;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        app.util2.ClassMappings.ScreenHost(this.$content, this.$onBack, this.$progress, this.$isGradientMode, this.$onAction, this.$onValueChange, this.$onSearch, composer, changedFlags, this.$$changed1);
        return kotlin.Unit.INSTANCE;
    }
}
